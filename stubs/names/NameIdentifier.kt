package names

/**
 * Stands in for kotlin-reflect's Name: a simple identifier.
 */
data class NameIdentifier(@JvmField val name: String) {
    /** asString. */
    fun b(): String = name

    /** Whether the name is special ("<init>", "<anonymous>"...). */
    val c: Boolean get() = name.startsWith("<")
}
