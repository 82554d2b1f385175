package proxy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import applist.ApplicationList
import cafe.adriel.voyager.core.model.rememberScreenModel
import app.ui2.BaseScreen

internal class ProxiedAppsScreen : BaseScreen() {
    @Composable
    override fun Content() {
        val screenModel = rememberScreenModel { ProxiedAppsScreenModel() }
        // Reading .value during composition recomposes the screen when the model swaps Loading for
        // Loaded.
        val proxiedAppsState = screenModel.proxiedAppsState.value
        val bypassAppsState = screenModel.bypassAppsState.value
        // "Global" is shown only until the datastore first emits. After that an unset key comes
        // through as null, not "Global".
        val proxyMode = screenModel.preferenceFlow.collectAsState("Global")
        ApplicationList(
            proxiedAppsState = proxiedAppsState,
            bypassAppsState = bypassAppsState,
            proxyMode = proxyMode,
            enrichAppInfo = screenModel::loadIconAndLabelForPackageName,
            onProxyModeChange = screenModel::onProxyModeChange
        )

        DisposableEffect(key) {
            onDispose { }
        }

    }

    override fun getScreenName(): String {
        return "Proxied Apps"
    }
}
