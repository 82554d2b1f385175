/*
 * Suspend helpers for startup steps: each runs one action, such as showing a message, sending a
 * connection-session update, reading or writing DataStore values, probing DNS, fetching a country
 * code, or wiping stored preferences. Shared state lives in PrefsCache's DataStore and the default
 * shared preferences, so clearPreferences decides whether earlier stored values survive.
 */
package app.vpn2

import app.bootstrap.AppContext
import app.data.DataHelpers
import app.datastore.PrefsCache
import app.selfip.GeoApiDto
import app.selfip.SelfIpFetcher
import app.logging.LogConfig
import app.logging.LogLevel
import dns.ApiSuccess
import app.inject.ConnectionSessionManager
import app.vpn.session.ConnectionSessionScheduler
import ads.util.DnsProbe
import ads.util.DeviceManager
import ads.util.SettingsKeys
import androidx.datastore.preferences.core.edit
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.StringQualifier
import java.net.Socket

internal suspend fun CoroutineScope.showAppStartMessage() {
    DeviceManager.showAppMessage(AppContext.app)
}

internal suspend fun CoroutineScope.logConnectionSessionUpdate() {
    val logger = ConnectionSessionScheduler.logger
    val tag = logger.tag
    // The Info message is written only when the configured minimum severity allows it, and the
    // cast throws if the config is not a LogConfig.
    if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
        logger.log(LogLevel.Info, tag, "Connection session updated state is about to send.", null)
    }
    // Resolved from Koin's root scope by this qualifier, so a missing definition makes get throw
    // before any update is sent.
    val sessionManager: ConnectionSessionManager =
        GlobalContext.get().scopeRegistry.rootScope.get(
            ConnectionSessionManager::class,
            StringQualifier("CONNECTION_SESSION_MANAGER")
        )
    sessionManager.updateConnectionSession(false)
    val sentLogger = ConnectionSessionScheduler.logger
    val sentTag = sentLogger.tag
    if ((sentLogger.config as LogConfig).minSeverity <= LogLevel.Debug) {
        sentLogger.log(LogLevel.Debug, sentTag, "Connection session update has been sent.", null)
    }
}

internal suspend fun CoroutineScope.readCacheUrl() = PrefsCache.readUrl()

/**
 * Yields false when the key has no stored value.
 */
internal suspend fun CoroutineScope.readDefaultDataFlow() =
    DataHelpers.readValue(PrefsCache.dataStore, PrefsCache.defaultKey, false)

/**
 * Probes on a fresh Socket with a 3_000 timeout.
 */
internal suspend fun CoroutineScope.probeDns() =
    DnsProbe.probeDnsWithTimeout(Socket(), 3_000)

internal suspend fun CoroutineScope.saveFalseFlag() {
    PrefsCache.saveFalseFlag()
}

internal suspend fun CoroutineScope.fetchGeoIpValue() =
    SelfIpFetcher.fetchGeoIp().let { result ->
        if (result is ApiSuccess<*>) (result.value as GeoApiDto).countryCode else null
    }

internal suspend fun CoroutineScope.clearPreferences() {
    // A missing key reads as -1, so a first start always takes the wipe path.
    val version = DataHelpers.readFlowValue(PrefsCache.dataStore.data, PrefsCache.lastKey, -1)
    // Stored data is kept only when the saved value is 14; otherwise both stores are wiped.
    if (version == 14) {
        return
    }
    // The DataStore is cleared before the default shared preferences. apply() updates memory at
    // once and writes to disk in the background.
    // The wipe stores the current version 14 after clearing (the edit body of AppItem variant
    // 16), so the next start keeps the data.
    val versionKey = PrefsCache.lastKey
    // Clearing and writing the version happen inside one edit call, so the new version is applied
    // together with the clear.
    PrefsCache.dataStore.edit { it.clear(); it[versionKey] = 14 }
    val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.app)
    val editor = preferences.edit()
    editor.clear()
    editor.apply()
}

/**
 * True only for positive values; zero and negatives give false.
 */
internal suspend fun moreThanZero(value: Int): Boolean =
    if (value <= 0) {
        false
    } else {
        true
    }

internal suspend fun CoroutineScope.readPendingDataFlow() =
    DataHelpers.readValue(PrefsCache.dataStore, PrefsCache.pendingKey, false)

internal suspend fun CoroutineScope.fetchGlobalSettings() {
    // Writes "Global" to proxyMode, replacing any earlier value; nothing is read.
    DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, "Global")
}
