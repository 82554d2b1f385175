/*
 * Holds the application-wide settings decoded with kotlinx.serialization. Five properties have no
 * default and must be present in the input, or decoding fails. Every other property falls back to
 * the default written beside it when its key is absent.
 */
package api.dto

import kotlinx.serialization.Serializable

/**
 * Several list-like settings, such as the apps and IPs to exclude from the VPN, arrive as single
 * String values rather than lists.
 */
@Serializable
data class AppSettingsDTO(
    val cacheVersion: Int = 0,
    val updateTrafficInfoThresholdMegaBytes: Long,
    val closeOnEmu: Boolean = false,
    val closeOnVerifyInstaller: Boolean = false,
    val sendLogsToServer: Boolean = false,
    val sendLogErrorsOnly: Boolean = true,
    val minSupportedVersion: Int = 0,
    val forceSuggestNewVersion: Boolean = false,
    val excludeSelfFromVpn: Boolean = true,
    val logRecordsThresholdToSend: Int,
    val appsToExcludeFromVpn: String,
    val serversToCheckInternet: String,
    val ipsToExcludeFromVpn: String,

    val sendSessionIntervalMinutes: Int = 15,

    val debugDevices: String = "",

    val httpHeaders: List<NameValueDTO> = emptyList<NameValueDTO>(),

    val allowAppCrash: Boolean = false,

    val vpnConnectTimeoutSeconds: Int = 7,
    val knockKnock: Boolean = false,
    val classesToNotLogToFirebase: String = "",

    val enableProtoSelection: Boolean = false,
    val enableProtoSelectionApp: Boolean = false,
    val sendInfoToBackend: Boolean = false,
    val sendApplicationsToBackend: Boolean = false,
    val enableProPromo: Boolean = false,

    val adGuardDns: String = ""
)
