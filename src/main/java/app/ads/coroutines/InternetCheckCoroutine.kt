package app.ads.coroutines

import android.content.pm.ApplicationInfo
import app.bootstrap.AppContext
import app.country.AppItem
import app.datastore.PreferenceListFlow
import app.datastore.PrefsCache
import kotlinx.coroutines.flow.first
import preferences.settingsDataStore

/**
 * Reads what the VPN's per-app rules need: the proxy mode that the proxied-apps screen stores
 * ("Global" until it is set) and the installed apps, each proxied as the installed-apps list in
 * PrefsCache (unexpiringListKey) marks it.
 */
class InternetCheckCoroutine {

    suspend fun live(): Pair<String, List<AppItem>> {
        val app = AppContext.app
        val prefs = app.settingsDataStore.data.first()
        val mode = prefs[proxyModeKey] ?: "Global"
        // The apps marked proxied in the list that the installed-apps repository keeps (PrefsCache).
        @Suppress("UNCHECKED_CAST")
        val proxied = (PreferenceListFlow(PrefsCache.dataStore.data, PrefsCache.unexpiringListKey, PrefsCache.dataStore, 1).first() as List<AppItem>)
            .filter { it.proxied }.map { it.packageName }.toSet()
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
    }
}
