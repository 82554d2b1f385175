// Role 21 of the first commit's merged class app/ui/SwitchFunction2.kt (pending: its other roles
// need Compose internals, the proxy list and Appodeal classes), held here under its name until that
// class comes in (GUIDE decision 11): the restart block of app.ui4.hashedContainer, which the
// merged class calls as ContentLoaders.loadContent.
package app.ui

class SwitchFunction2(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        app.ui4.hashedContainer(first as androidx.compose.ui.Modifier, second as o1.c_2, p1 as g1.o_2, g1.b_2.s(49))
        return Unit
    }
}
