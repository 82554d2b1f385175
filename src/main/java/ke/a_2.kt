package ke

import app.home.VpnHomeScreen
import app.logs.LogListScreen
import app.ui2.BaseScreen
import settings.SettingsScreen
import ui.drawer.DrawerItem
import ui.drawer.Navigation

/**
 * The drawer's routes, which the navigator's content (GridItemContentLambda branch 2) joins: the
 * items shown while log storing is on ([b]), then those always shown ([a]), then a debug device's
 * ([c]); and the screens shown without the scaffold's top bar ([d_4]). Each item opens its screen.
 */
object a_2 {
    @JvmField
    val a: List<DrawerItem> = listOf(
        Navigation(title = "Home", id = "home", screenClass = VpnHomeScreen::class),
        Navigation(title = "Settings", id = "settings", screenClass = SettingsScreen::class),
        Navigation(title = "Proxied Apps", id = "proxied_apps", screenClass = proxy.ProxiedAppsScreen::class),
    )

    @JvmField
    val b: List<DrawerItem> = listOf(Navigation(title = "Logs", id = "logs", screenClass = LogListScreen::class))

    /** None of the drawer's screens is for a debug device alone. */
    @JvmField
    val c: List<DrawerItem> = emptyList()

    /** Every screen in the build shows the scaffold's top bar. */
    @JvmField
    val d_4: List<BaseScreen> = emptyList()
}
