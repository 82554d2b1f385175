package b0

import cafe.adriel.voyager.navigator.Navigator
import ui.drawer.Navigation

/**
 * A drawer item's click in the navigator's content (kind 6): the item becomes the navigation
 * state, and its screen opens unless it is the one shown. Kind 20 is a text field's context-menu
 * fallback (the selection manager, its scope and the context): the menu gets the standard items.
 */
class e0_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        if (kind == 20) {
            (arg as p0.a_2).items.addAll(y0.t_2.a)
            return
        }
        val item = arg as Navigation
        val navigator = second as Navigator
        (third as g1.z0).value = item
        val screenClass = item.screenClass
        if (screenClass != null && navigator.lastItem::class != screenClass) {
            navigator.push(screenClass.java.getDeclaredConstructor().newInstance())
        }
    }
}
