package proxy

import android.content.pm.ApplicationInfo
import app.bootstrap.AppContext
import app.country.InstalledAppsRepository
import app.datastore.PreferenceListFlow
import app.datastore.PrefsCache
import app.proxy.ui.AppItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.country.AppItem as StoredApp

/**
 * The per-app proxy list's apps: the installed apps (InstalledAppsRepository, which restores their
 * picks from the saved list), the user's apps as the proxied list and the system apps as the bypass
 * list. The saved list is the one that the VPN start reads (PrefsCache.unexpiringListKey).
 */
class ProxiedAppsRepository(private val installedApps: InstalledAppsRepository) {

    suspend fun getProxiedApps(): List<AppItem> = load().filter { !it.isSystem }

    suspend fun getBypassApps(): List<AppItem> = load().filter { it.isSystem }

    /** The installed apps, loaded when collected. */
    val apps: Flow<List<AppItem>> get() = flow { emit(load()) }

    private suspend fun load(): List<AppItem> {
        installedApps.refreshInstalledApps(false)
        val packageManager = AppContext.app.packageManager
        return installedApps.installedAppsFlow.first().filter { it.packageName != AppContext.app.packageName }.map {
            val label = runCatching { packageManager.getApplicationInfo(it.packageName, 0).loadLabel(packageManager).toString() }
                .getOrDefault(it.packageName)
            AppItem(it.packageName, label, (it.flags and ApplicationInfo.FLAG_SYSTEM) != 0, it.proxied)
        }
    }

    /**
     * Called with the list's apps when it closes: their entries in the saved list are replaced by
     * their current picks (apps that the list has and the saved list lacks are added).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun delete(apps: List<AppItem>) {
        val picks = apps.associate { it.packageName to it.isSelected }
        val saved = PreferenceListFlow(PrefsCache.dataStore.data, PrefsCache.unexpiringListKey, PrefsCache.dataStore, 1).first() as List<StoredApp>
        val kept = saved.filter { it.packageName !in picks }
        installedApps.emitApps(kept + apps.map { StoredApp("", it.packageName, if (it.isSystem) ApplicationInfo.FLAG_SYSTEM else 0, it.isSelected) })
    }
}
