// Stand-in for branch 2 of the merged app/proxy/ui/GridItemContentLambda.kt (src/pending; branches
// 0, 1 and 3 are the per-app proxy list's grid and cards and need Compose foundation internals that
// the first commit lacks): the navigator's content that MainActivity hands the navigator. The drawer
// lists ke.a_2's routes (those of log storing when its setting is on, and a debug device's) around
// the scaffold (ui.drawer.AppScaffold, compiled vd.a_2.a), whose items open their screens (the
// compiled b0.e0_2 kind 6), with the item last opened kept in the navigation state.
package app.proxy.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import ads.util.SettingsKeys
import app.country.DeviceGuidRepository
import app.home.VpnHomeScreen
import app.screens.SplashScreen
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.flow.map
import ui.drawer.AppScaffold
import ui.drawer.Navigation

class GridItemContentLambda(val primary: Any, val secondary: Any, val tertiary: Any, val branch: Int) :
    Function3<Any, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val dataStore = primary as DataStore<Preferences>
        secondary as Activity
        val navigationState = tertiary as MutableState<Any?>
        val navigator = p1 as Navigator
        val flagFlow = remember(dataStore) { dataStore.data.map { it[SettingsKeys.debugEnableLogStoring] == true } }
        val flag = flagFlow.collectAsState(false).value
        val pair = DeviceGuidRepository.advertisingFlags.collectAsState().value
        val routes = remember(pair, flag) {
            (if (flag) ke.a_2.b else emptyList()) + ke.a_2.a + (if (pair.second) ke.a_2.c else emptyList())
        }
        AppScaffold(dataStore, routes, ke.a_2.d_4, VpnHomeScreen::class, SplashScreen::class) { item: Navigation ->
            navigationState.value = item
            val screenClass = item.screenClass
            if (screenClass != null && navigator.lastItem::class != screenClass) {
                navigator.push(screenClass.java.getDeclaredConstructor().newInstance())
            }
        }
        return Unit
    }
}
