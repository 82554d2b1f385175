package be

import app.links.HeaderScreen

/** The restart block of HeaderScreen: composes it again with the arguments it was called with. */
class l_2(
    private val headerSlot: Function2<*, *, *>?,
    private val enabled: Boolean,
    private val content: o1.c_2,
    private val changed: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) {
        HeaderScreen(headerSlot, enabled, content, composer as g1.o_2, g1.b_2.s(changed))
    }
}
