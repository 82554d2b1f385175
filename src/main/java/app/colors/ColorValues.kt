package app.colors

/** Text colors of the light theme (ARGB), as compiled-form code passes colors. */
object ColorValues {
    @JvmField
    val titleText: Long = 0xFF1B1B1FL

    @JvmField
    val bodyText: Long = 0xFF46464FL
}
