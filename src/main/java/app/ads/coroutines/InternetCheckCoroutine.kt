/*
 * Gathers the proxy mode and the installed apps for the VPN's per-app rules. It also probes
 * host/port pairs concurrently to pick internet-check endpoints. internetCheck stores the best
 * successful probe in DnsProbe.primaryDns and, when another host also succeeded, an entry for that
 * other host in DnsProbe.fallbackDns. When no probe succeeds it logs the failed probes and returns
 * false.
 */
package app.ads.coroutines

import ads.util.DnsProbe
import android.content.pm.ApplicationInfo
import app.bootstrap.AppContext
import app.country.AppItem
import app.datastore.PreferenceListFlow
import app.datastore.PrefsCache
import app.logging.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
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
        // first() takes a single snapshot of the settings, suspending until the store emits one.
        val prefs = app.settingsDataStore.data.first()
        val mode = prefs[proxyModeKey] ?: "Global"
        // The apps marked proxied in the list that the installed-apps repository keeps (PrefsCache).
        @Suppress("UNCHECKED_CAST")
        val proxied = (PreferenceListFlow(PrefsCache.dataStore.data, PrefsCache.unexpiringListKey, PrefsCache.dataStore, 1).first() as List<AppItem>)
            .filter { it.proxied }.map { it.packageName }.toSet()
        val packageManager = app.packageManager
        // The flags argument 0 requests no extra metadata. flags keeps only the FLAG_SYSTEM bit,
        // so it is nonzero just for system apps.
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

internal suspend fun CoroutineScope.internetCheck(): Boolean {
    // The system property, when set, replaces the default list. Entries are comma-separated, each
    // a host optionally followed by /port parts.
    val hosts = (System.getProperty(DnsProbe.PROBE_SETTING) ?: "1.1.1.1/443/53, 208.67.220.220, 208.67.222.222, 9.9.9.9, 149.112.112.112, google.com/443, 8.8.8.8, 8.8.4.4, 77.88.8.8").split(",")
    val checks = ArrayList<Deferred<Triple<Any?, Boolean, String>>>()
    hosts.forEach { hostPort ->
        val parts = hostPort.trim().split("/")
        val host = parts[0]
        // entries without a port are checked on 53
        val ports = if (parts.size == 1) listOf("53") else parts.subList(1, parts.size)
        ports.forEach { port ->
            @Suppress("UNCHECKED_CAST")
            checks.add(async(block = com.appodeal.ads.u1_2(port, host, null) as suspend CoroutineScope.() -> Triple<Any?, Boolean, String>))
        }
    }
    // awaitAll suspends until every probe finishes, and throws if any of them failed.
    val results = checks.awaitAll()
    // Only results whose second element is true count; their third element is the "host/port"
    // string stored below.
    val result = results.filter { it.second }.sortedWith(androidx.viewpager.widget.a_2(12))
    if (result.isEmpty()) {
        val logger = DnsProbe.dnsService
        val message = "Couldn't check inet through hosts:\n" + results.filter { !it.second }.joinToString("\n") { it.first?.toString() ?: "" }
        val tag = logger.tag
        val level = LogLevel.Error
        // The message is built before this check, but it is logged only when the logger's minimum
        // severity admits the level.
        if (logger.config.minSeverity <= level) {
            logger.log(level, tag, message, null)
        }
        return false
    }
    DnsProbe.primaryDns = result.first().third
    val primaryCheck = DnsProbe.dnsService
    val primaryMessage = "Selected [host/port] to check internet: ${DnsProbe.primaryDns}"
    val primaryTag = primaryCheck.tag
    val primaryLevel = LogLevel.Info
    if (primaryCheck.config.minSeverity <= primaryLevel) {
        primaryCheck.log(primaryLevel, primaryTag, primaryMessage, null)
    }
    if (result.size > 1) {
        // the VPN check uses a different host than the primary one
        val primaryHost = DnsProbe.primaryDns.split("/").first()
        // Dropping entries with the primary's host keeps the fallback on another host. If every
        // success shares that host, fallbackDns is left unchanged.
        val filtered = result.filter { it.third.split("/").first() != primaryHost }.sortedWith(androidx.viewpager.widget.a_2(13))
        if (filtered.isNotEmpty()) {
            DnsProbe.fallbackDns = filtered.first().third
            val fallbackCheck = DnsProbe.dnsService
            val fallbackMessage = "Selected [host/port] to check internet through VPN: ${DnsProbe.fallbackDns}"
            val fallbackTag = fallbackCheck.tag
            val fallbackLevel = LogLevel.Info
            if (fallbackCheck.config.minSeverity <= fallbackLevel) {
                fallbackCheck.log(fallbackLevel, fallbackTag, fallbackMessage, null)
            }
        }
    }
    return true
}
