/*
 * Shows one navigation-drawer item that, when clicked, starts closing the drawer and navigates to
 * the given screen type, unless the screen is hidden.
 */
package app.init

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.drawer.DrawerItem
import app.filter.Navigator
import app.screens.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Drawer entry for [screen]; nothing is shown when the screen's type is in [hiddenScreens].
 */
@Composable
fun DrawerScreenEntry(
    hiddenScreens: List<KClass<*>>,
    screen: Screen,
    screenType: KClass<*>,
    navigator: Navigator,
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    // The check uses the runtime class of screen, not screenType.
    if (!hiddenScreens.contains(screen::class)) {
        val onClick = remember(navigator, screenType, scope, drawerState) {
            {
                // Closing is launched in a coroutine, so navigation starts without waiting for the
                // drawer animation to finish.
                scope.launch { drawerState.close() }
                navigator.navigate(screenType)
            }
        }
        DrawerItem(screen, screenType, null, onClick)
    }
}
