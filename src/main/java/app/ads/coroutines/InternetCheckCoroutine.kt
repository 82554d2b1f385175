package app.ads.coroutines

import android.content.pm.ApplicationInfo
import androidx.datastore.preferences.core.stringPreferencesKey
import app.bootstrap.AppContext
import app.country.AppItem
import kotlinx.coroutines.flow.first
import preferences.settingsDataStore

/**
 * Reads what the VPN's per-app rules need: the proxy mode that the proxied-apps screen stores
 * ("Global" until it is set) and the installed apps, each with whether it is proxied.
 */
class InternetCheckCoroutine {

    suspend fun live(): Pair<String, List<AppItem>> {
        val app = AppContext.app
        val prefs = app.settingsDataStore.data.first()
        val mode = prefs[proxyModeKey] ?: "Global"
        val proxied = prefs[proxiedAppsKey]?.split(",")?.toSet() ?: emptySet()
        val packageManager = app.packageManager
        val apps = packageManager.getInstalledApplications(0).map {
            AppItem(
                appLabel = it.loadLabel(packageManager).toString(),
                packageName = it.packageName,
                flags = it.flags and ApplicationInfo.FLAG_SYSTEM,
                proxied = it.packageName in proxied
            )
        }.toMutableList()
        return mode to apps
    }

    companion object {
        /** The mode that the proxied-apps screen and the start-up defaults write. */
        val proxyModeKey = ads.util.SettingsKeys.proxyMode
        val proxiedAppsKey = stringPreferencesKey("PROXIED_APPS")
    }
}
