package proxy

import androidx.compose.runtime.mutableStateOf
import applist.AppListState
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.datastore.PrefsCache
import ads.util.SettingsKeys
import vpn.restartVpnConnection
import java.util.concurrent.Executors
import android.graphics.drawable.Drawable
import app.bootstrap.AppContext
import app.data.DataHelpers
import kotlinx.coroutines.withContext

/**
 * Holds both app lists and the proxy mode for ProxiedAppsScreen and persists changes when the
 * screen goes away. The init block fills both lists from ProxiedAppsRepository on IO, replacing
 * Loading; onAppsChanged can later replace them. onProxyModeChange writes to the datastore that
 * preferenceFlow reads, so the screen sees the new mode through that flow. onDispose closes the
 * icon executor, restarts the VPN when any loaded item is marked changed, and passes every loaded
 * item to the repository's delete.
 */
internal class ProxiedAppsScreenModel : ScreenModel, KoinComponent {
    private val appsRepository: ProxiedAppsRepository by inject()
    val repository: ProxiedAppsRepository get() = appsRepository
    val proxiedAppsState = mutableStateOf<AppListState>(AppListState.Loading)
    val bypassAppsState = mutableStateOf<AppListState>(AppListState.Loading)
    val preferenceFlow = PrefsCache.dataStore.data.map { preferences -> preferences[SettingsKeys.proxyMode] }
    /**
     * One thread, so icon and label loads run one package at a time, in call order.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    init {
        screenModelScope.launch(Dispatchers.IO) {
            // Proxied apps are fetched before bypass apps; each list stays Loading until its own
            // fetch returns.
            proxiedAppsState.value = AppListState.Loaded(appsRepository.getProxiedApps())
            bypassAppsState.value = AppListState.Loaded(appsRepository.getBypassApps())
        }
    }

    /** A card's icon and label, loaded off the main thread for its package. */
    suspend fun loadIconAndLabelForPackageName(packageName: String): Pair<Drawable, String> = withContext(singleThreadDispatcher) {
        val packageManager = AppContext.app.packageManager
        // PackageManager throws NameNotFoundException for a package that is not installed, and
        // this call passes it on to the caller.
        val info = packageManager.getApplicationInfo(packageName, 0)
        info.loadIcon(packageManager) to info.loadLabel(packageManager).toString()
    }

    /** A new list of the installed apps (SuspendTaskLambda job 12): both lists show it. */
    fun onAppsChanged(apps: List<app.proxy.ui.AppItem>) {
        // Splits on isSystem: for example, three apps of which one is a system app give two
        // proxied entries and one bypass entry.
        proxiedAppsState.value = AppListState.Loaded(apps.filter { !it.isSystem })
        bypassAppsState.value = AppListState.Loaded(apps.filter { it.isSystem })
    }

    /** A mode tab's tap: the mode ("Global" or "Custom") is stored where the VPN start reads it. */
    fun onProxyModeChange(mode: String) {
        screenModelScope.launch { DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, mode) }
    }

    override fun onDispose() {
        singleThreadDispatcher.close()
        val proxyApps = proxiedAppsState.value
        val bypassApps = bypassAppsState.value
        // A list still in Loading counts as empty, so it triggers neither the restart nor the
        // delete.
        val proxyAppsToDeleteFromDatabase = if (proxyApps is AppListState.Loaded) proxyApps.apps else emptyList()
        val bypassAppsToDeleteFromDatabase = if (bypassApps is AppListState.Loaded) bypassApps.apps else emptyList()
        if (proxyAppsToDeleteFromDatabase.any { it.isChanged } || bypassAppsToDeleteFromDatabase.any { it.isChanged }) {
            // NonCancellable takes the place of the scope's job as parent, so the launch is not
            // tied to screenModelScope being cancelled as the model is disposed.
            screenModelScope.launch(NonCancellable + Dispatchers.IO) {
                restartVpnConnection()
            }
        }
        // Restart and delete run in separate coroutines, with no order between them.
        val appsToDeleteFromDatabase = proxyAppsToDeleteFromDatabase + bypassAppsToDeleteFromDatabase
        if (appsToDeleteFromDatabase.isNotEmpty()) {
            screenModelScope.launch(NonCancellable + Dispatchers.IO) {
                appsRepository.delete(appsToDeleteFromDatabase)
            }
        }
    }
}
