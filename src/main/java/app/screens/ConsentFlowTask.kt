/*
 * Runs the consent step before app initialization. It publishes loading states to the manager,
 * checks connectivity, and then decides whether to start initialization directly or show the
 * consent form. That choice depends on VPN status, remote config flags, EU membership, the backend
 * session and the ad vendor settings. Connectivity and session failures go to NetworkErrorBus and
 * end the flow quietly, while a missing remote config fetch throws out of run.
 */
package app.screens

import android.app.Activity

import app.alerts.GeoTags
import app.bootstrap.AppContext
import app.lambda2.Loading as LoadingState
import app.net.NetworkErrorBus
import app.session.BackendSession
import neterror.NetError as NetworkError
import app.vpn.VpnStateHolder as VpnControllerImpl

import ads.consent.consentStorage
import ads.sync.ProviderConfigLoader
import ads.util.ConnectivityChecker
import ads.util.RemoteConfigManager

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.vv.vpn.VPNStatus

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.koin.core.component.get

class ConsentFlowTask(
    private val manager: ConsentManager2,
    private val activity: Activity,
) {
    suspend fun run(scope: CoroutineScope) {
        val state = manager.stateHolder
        val checkingText = AppContext.app.getString(2131951933)
        state.value = LoadingState(checkingText, 0.1f)
        // Reachability is checked only while the VPN is disconnected; with a VPN up, the next test
        // starts initialization instead.
        if ((manager.vpnController as VpnControllerImpl).status.value is VPNStatus.Disconnected) {
            val online = withContext(Dispatchers.IO) { ConnectivityChecker.isReachable() }
            if (!online) {
                // The flow waits one second, emits error code 2 and ends without starting
                // initialization.
                delay(1000L)
                NetworkErrorBus.emit(NetworkError(2, "Connectivity check error.", null))
                return
            }
        }
        // A VPN connection came up in the meantime: skip the consent flow.
        if (!((manager.vpnController as VpnControllerImpl).status.value is VPNStatus.Disconnected)) {
            manager.startInitialization()
            return
        }
        state.value = LoadingState("Personal data consent", 0.1f)
        // clearPrefs is set as RemoteConfigManager's session handle before its update listener is
        // registered.
        RemoteConfigManager.sessionHandle = consentStorage::clearPrefs
        RemoteConfigManager.registerUpdateListener()
        // isEu is true only when the GeoTags country code is in the EU set. It picks the analytics
        // event name and, later, whether the non-EU bypass applies and how the form is shown.
        val isEu = GeoTags.countryCode in GeoTags.euCountries
        Firebase.analytics.logEvent(if (isEu) "EU_BASED" else "NOT_EU_BASED") {
            param("value", isEu.toString())
        }
        val activated = RemoteConfigManager.fetchStarted
        // Remote config reads need fetchStarted to be true, otherwise IllegalStateException leaves
        // run. The same guard repeats before each later getRemoteConfig() read.
        if (!activated.get()) {
            throw IllegalStateException("FirebaseRemoteConfig.fetchAndActivate() should be called first.")
        }
        // BYPASS_UMP skips consent for every user. BYPASS_CONSENT_FOR_NON_EU skips it only when
        // isEu is false: with that flag on, a country outside the EU set starts initialization,
        // while one inside it continues.
        val bypassUmp = RemoteConfigManager.getRemoteConfig().getBoolean("BYPASS_UMP")
        if (bypassUmp) {
            manager.startInitialization()
            return
        }
        if (!activated.get()) {
            throw IllegalStateException("FirebaseRemoteConfig.fetchAndActivate() should be called first.")
        }
        val bypassNonEu = RemoteConfigManager.getRemoteConfig().getBoolean("BYPASS_CONSENT_FOR_NON_EU")
        if (bypassNonEu && !isEu) {
            manager.logger.i { "Client is not EU based, init manager directly." }
            manager.startInitialization()
            return
        }
        // A null remote string becomes an empty string, so showConsentForm never receives null.
        var goodVendors = RemoteConfigManager.getRemoteString("GoodAdVendors")
        if (goodVendors != null) {
            manager.logger.i { "Successfully fetched good vendors" }
        } else {
            goodVendors = ""
        }

        try {
            // A NetworkError from session setup is emitted on the bus and ends the flow before any
            // form is shown.
            BackendSession.ensureSession()
        } catch (e: NetworkError) {
            NetworkErrorBus.emit(e)
            return
        }

        val loader = manager.get<ProviderConfigLoader>()
        // If the config fails to load, the flow goes on with the vendors from remote config.
        val adsSettings = try {
            loader.loadConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            manager.logger.e(e) { "Couldn't get AdSettings while takin good vendors." }
            null
        }
        // Vendors from AdsSettings replace the remote ones only when non-blank: remote "a,b" with
        // settings "" keeps "a,b", while settings "c" replaces it.
        if (adsSettings != null && !adsSettings.goodVendors.isBlank()) {
            manager.logger.i { "Replace good vendors from AdsSettings." }
            goodVendors = adsSettings.goodVendors
        }

        if (!RemoteConfigManager.fetchStarted.get()) {
            throw IllegalStateException("FirebaseRemoteConfig.fetchAndActivate() should be called first.")
        }
        val clearPrefsOnWrongChoice = RemoteConfigManager.getRemoteConfig().getBoolean("CLEAR_PREFS_ON_WRONG_CHOICE")

        // The consent form's completion callback in showConsentForm is what calls
        // startInitialization.
        manager.showConsentForm(activity, isEu, clearPrefsOnWrongChoice, goodVendors)
    }
}
