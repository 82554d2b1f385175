package b0

import android.app.Activity
import cafe.adriel.voyager.navigator.Navigator
import ui.drawer.Navigation

/**
 * A drawer item's click in the navigator's content (kind 6): the item becomes the navigation
 * state, and its screen opens unless it is the one shown.
 */
class e0_2(private val activity: Activity, private val navigator: Navigator, private val navigationState: g1.z0, private val kind: Int) :
    Function1<Navigation, Unit> {
    override fun invoke(item: Navigation) {
        navigationState.value = item
        val screenClass = item.screenClass
        if (screenClass != null && navigator.lastItem::class != screenClass) {
            navigator.push(screenClass.java.getDeclaredConstructor().newInstance())
        }
    }
}
