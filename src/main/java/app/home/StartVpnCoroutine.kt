/*
 * Starts a VPN connection. connect emits Connecting, reads the device GUID and selected country,
 * loads and cleans a server config through outer's helpers, and validates it. It then resolves the
 * protocol, country name, port and timeout, builds a VpnProfile and sends it to MyVpnService in a
 * foreground start intent. run routes any Exception to handleFailure, which records analytics,
 * shows a message and sends a stop intent. An invalid config instead emits Disconnected(FATAL) and
 * cancels the caller's scope without throwing.
 */
package app.home

import ads.util.AnalyticsLog
import ads.util.ApiErrorCode
import ads.util.DeviceManager
import ads.util.SettingsKeys
import android.content.Intent
import android.content.res.Resources
import androidx.core.content.ContextCompat
import app.bootstrap.AppContext
import app.country.DeviceGuidRepository
import app.data.DataHelpers
import app.logging.LogLevel
import app.messages.MessageSender
import exceptions.ApiException
import app.vpn.VpnConstantsProvider
import app.vpn.VpnConstants
import app.vpn.VpnController
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import com.cytabex.vpntube.MainActivity
import com.cytabex.vpntube.R
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class StartVpnCoroutine(private val outer: EventSink) {
    suspend fun run(scope: CoroutineScope) {
        try {
            connect(scope)
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    private suspend fun connect(scope: CoroutineScope) {
        outer.vpnState.emit(VPNStatus.Connecting)
        val app = AppContext.app

        val sessionId = outer.deviceGuid.requireDeviceGuid()
        val selectedCountry = outer.countryRepository.getSelectedCountry()
        val vconResponse =
            selectedCountry
        // A code shorter than two characters throws StringIndexOutOfBoundsException, which run
        // hands to handleFailure; "USA" becomes "US".
        var countryCode = vconResponse.countryCode.substring(0, 2)
        // First tag of the selected country, or empty when it has none
        val firstTag = vconResponse.tags.firstOrNull() ?: ""
        val config  = outer.vpnConfigLoader.loadConfig()
        val vpnConfig =
            outer.vpnConfigCleaner.applyVpnConfig(
                sessionId,
                countryCode,
                firstTag,
                config.knockKnock,
            )
        // The code is taken again from the cleaned config, so the server's code replaces the
        // selected country's.
        countryCode = vpnConfig.code.substring(0, 2)
        // The early return keeps the service from being started, because scope.cancel does not
        // stop execution by itself.
        if (!outer.validateConfig(vpnConfig, countryCode)) {
            log(LogLevel.Warn, "Config is not valid. Cancelling vpn start.")
            outer.vpnState.emit(VPNStatus.Disconnected(VpnStopReason.FATAL))
            // Stop the coroutine that is starting the VPN
            scope.cancel("Config is not valid. Cancelling vpn start.")
            return
        }
        log(LogLevel.Debug, "Got new vpn config: $vpnConfig")

        // Only the second element of the advertising flags pair controls the connecting message.
        val showInfoMessages = DeviceGuidRepository.advertisingFlags.value.second

        if (showInfoMessages) {
            // The raw continuation goes to MessageSender.showMessage, whose return value decides
            // whether this coroutine suspends here.
            suspendCoroutineUninterceptedOrReturn<Unit> { MessageSender.showMessage("Connecting to [${vpnConfig.ipv4}:${vpnConfig.code}]", it, 0) }
        }
        // When forceUseTcp is true it overrides the server's preference; it defaults to false.
        val forceTcp =
            DataHelpers.collectSafely(outer.dataStore.data, SettingsKeys.forceUseTcp, false)
        val protocol =
            if (forceTcp) {
                VpnConstants.TCP_PROTOCOL
            } else {
                // Matching ignores case, so "UDP" selects UDP; any other value throws and ends up
                // as the generic unknown-error message.
                val preferredProtocol = vpnConfig.preferredProtocol.lowercase()
                when {
                    preferredProtocol == "tcp" -> {
                        VpnConstants.TCP_PROTOCOL
                    }

                    preferredProtocol == "udp" -> {
                        VpnConstants.UDP_PROTOCOL
                    }

                    else -> {
                        throw IllegalArgumentException("Couldn't recognise transport proto: $preferredProtocol")
                    }
                }
            }
        val resId =
            try {
                // For code "de" this looks up string "country_de"; getIdentifier returns 0 when no
                // such resource exists.
                app.resources.getIdentifier("country_$countryCode", "string", app.packageName)
            } catch (_: Resources.NotFoundException) {
                0
            }

        val countryName =
            try {
                app.getString(resId)
            } catch (_: Resources.NotFoundException) {
                "Resource Not found."
            }.let {
                // A missing resource yields the sentinel string, which falls back to the selected
                // country's flagName, then to "Unresolved".
                if (it == "Resource Not found.") {
                    outer.countryRepository.getSelectedCountry().flagName ?: "Unresolved"
                } else {
                    it
                }
            }
        val profileName = vpnConfig.config
        val port = vpnConfig.p
        // A port outside 1..65535, such as 0, throws IllegalArgumentException and goes to
        // handleFailure.
        require(port in 1..65535)
        val useVpnToAccessLan =
            DataHelpers.readValue(outer.dataStore, SettingsKeys.tunnelLocalNetwork, false)

        // A timeout of 0 or below becomes 7 seconds; 15 stays 15.
        val connectTimeoutSeconds = config.vpnConnectTimeoutSeconds.takeIf { it > 0 } ?: 7
        // Knocking is used only when both the global config and this server ask for it.
        val useKnockKnock = config.knockKnock && vpnConfig.isKR

        val profile =
            VpnProfile(
                config = profileName,
                countryCode = countryCode,
                localizedCountry = countryName,
                code = vpnConfig.code,
                transportProto = protocol,
                transportPort = port,
                ipsToExcludeFromVPN = config.ipsToExcludeFromVpn,
                tunnelLocalNetwork = useVpnToAccessLan,
                appsToExcludeFromVPN = config.appsToExcludeFromVpn,
                excludeSelfFromVPN = config.excludeSelfFromVpn,
                ipv4 = vpnConfig.ipv4,
                ipv6 = vpnConfig.ipv6 ?: "",
                notificationClass = MainActivity::class.java,
                id = vpnConfig.id,
                vpnConnectTimeoutSeconds = connectTimeoutSeconds,
                tags = vconResponse.tags,
                isKnockRequired = useKnockKnock,
                vpnProto = vpnConfig.vpnProto,
                emptyList(),
            )

        // Start the VPN service in the foreground with the built profile
        val intent = Intent(app, MyVpnService::class.java)
        intent.putExtra("VPN_PROFILE_EXTRA", profile)
        intent.action = "com.vv.vpn.VPNManagement.Start"
        ContextCompat.startForegroundService(app, intent)
        // No status past Connecting is emitted here.
        log(LogLevel.Debug, "Start called. thread:" + Thread.currentThread().name)
    }

    private suspend fun handleFailure(e: Exception) {
        val app = AppContext.app
        AnalyticsLog.logErrorEvent(
            "Start VPN",
            e.message ?: ""
        )
        // The analytics event is recorded before this check runs.
        with(DeviceManager) { e.rethrowUnlessCancelled() }
        log(LogLevel.Error, "Couldn't get vcon from api: ${e.message}", e)
        delay(250)
        val msg =
            if (e is ApiException && e.error.code == ApiErrorCode.VPN_SERVER_WAS_NOT_FOUND.code) {
                // A missing server triggers a country list reload before the fallback message is
                // shown.
                outer.countryRepository.loadCountries()
                app.getString(R.string.country_not_available_loading_fallback_list)
            } else {
                app.getString(R.string.connect_unknown_error)
            }
        suspendCoroutineUninterceptedOrReturn<Unit> { MessageSender.showMessage(msg, it, 0) }
        // Every failure that reaches this point, including protocol and port errors, sends the
        // same stop reason.
        VpnController.sendStopIntent(app, VpnStopReason.CAN_NOT_GET_VPN_CONFIG)
    }

    private fun log(level: LogLevel, message: String, throwable: Throwable? = null) {
        // Messages below the logger's configured minimum severity are dropped.
        if (EventSink.logger.config.minSeverity <= level) {
            EventSink.logger.log(level, EventSink.logger.tag, message, throwable)
        }
    }
}
