package app.ui.text

/** The info block's text (compiled form); its wording is not in the first commit, so it shows nothing. */
object InfoTexts {
    @JvmStatic
    fun info(changed: Int, composer: g1.o_2) {}
}
