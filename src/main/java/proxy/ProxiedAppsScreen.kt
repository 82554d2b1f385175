/*
 * Shows the proxied and bypass app lists and the proxy mode switch through
 * AppListScreens.ApplicationList, fed by a ProxiedAppsScreenModel that rememberScreenModel keeps
 * for this screen.
 */
package proxy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import app.proxy.ui.AppListScreens
import cafe.adriel.voyager.core.model.rememberScreenModel
import app.ui2.BaseScreen

internal class ProxiedAppsScreen : BaseScreen() {
    @Composable
    override fun Content() {
        val screenModel = rememberScreenModel { ProxiedAppsScreenModel() }
        // Reading the model's state values during composition makes the content recompose when the
        // model replaces either list.
        val proxiedAppsState = screenModel.proxiedAppsState.value
        val bypassAppsState = screenModel.bypassAppsState.value
        // Shows "Global" until the datastore emits its first value.
        val proxyMode = screenModel.preferenceFlow.collectAsState("Global")
        AppListScreens.ApplicationList(
            proxiedAppsState,
            bypassAppsState,
            proxyMode,
            screenModel::loadIconAndLabelForPackageName as Function2<*, *, *>,
            screenModel::onProxyModeChange,
            g1.s_2(),
            0,
        )

        DisposableEffect(key) {
            onDispose { }
        }

    }

    override fun getScreenName(): String {
        return "Proxied Apps"
    }
}
