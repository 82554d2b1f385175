/*
 * Builds the installed-application list from PackageManager and carries over each app's proxied
 * flag from the last cached list. emitApps then saves the list to PrefsCache without expiry and
 * publishes it on installedAppsFlow. Refresh reads the cache before emitApps overwrites it, which
 * is what keeps the proxied state across refreshes.
 */
package app.country

import android.content.pm.PackageManager
import app.bootstrap.AppContext
import app.datastore.PrefsCache
import app.datastore.PreferenceListFlow
import app.logging.Logger2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.first

class InstalledAppsRepository {

    private val logger = Logger2(Logger2.config, "AppsRepository")

    private val store = PrefsCache

    /**
     * A replay of one lets a new collector get the latest list at once, and DROP_OLDEST means emit
     * never suspends on a slow collector.
     */
    val installedAppsFlow: MutableSharedFlow<List<AppItem>> = MutableSharedFlow(
        replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun refreshInstalledApps(tryHardMode: Boolean) {
        val startMs = System.currentTimeMillis()

        val packageManager = AppContext.app.packageManager
        val flagGetMetaData = PackageManager.GET_META_DATA
        val apps = packageManager.getInstalledApplications(flagGetMetaData).map {
            AppItem(
                packageName = it.packageName,
                flags = it.flags,
                proxied = false
            )
        }
        // restore the proxied state from the cached list
        val preProxiedApps = (PreferenceListFlow(store.dataStore.data, store.unexpiringListKey, store.dataStore, 1).first() as List<AppItem>).filter { it.proxied }
        // Matching is by package name, so an app proxied in the cache stays proxied, and every
        // other app keeps false.
        if (preProxiedApps.isNotEmpty()) {
            val preProxiedAppNames = preProxiedApps.map { it.packageName }
            apps.forEach { app -> app.proxied = preProxiedAppNames.contains(app.packageName) }
        }

        emitApps(apps)

        logger.info("Installed Apps were refreshed in: ${System.currentTimeMillis() - startMs}ms.")
    }

    suspend fun emitApps(apps: List<AppItem>) {
        // Labels are blanked on the caller's own items before both saving and emitting, so neither
        // the cache nor collectors receive labels.
        apps.forEach { app ->
            app.appLabel = ""
        }
        // save to cache
        store.saveListUnexpiring(apps)
        // send updated list to collectors
        installedAppsFlow.emit(apps)
    }
}
