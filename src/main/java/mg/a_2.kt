package mg

import app.links.ThemedContent

/** A restart block of a composable without arguments; kind 28 is ThemedContent. */
class a_2(private val changed: Int, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) {
        ThemedContent(g1.b_2.s(changed), composer as g1.o_2)
    }
}
