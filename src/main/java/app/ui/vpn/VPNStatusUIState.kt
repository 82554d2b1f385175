package app.ui.vpn

/** The VPN status as the home screen shows it (mapped from com.vv.vpn.VPNStatus). */
sealed class VPNStatusUIState {
    object Connecting : VPNStatusUIState()
    data class Connected(val protocol: String) : VPNStatusUIState()
    object Reconnecting : VPNStatusUIState()
    data class Disconnected(val reason: String?) : VPNStatusUIState()
    object Disconnecting : VPNStatusUIState()
    object Unreachable : VPNStatusUIState()
}

/** The same VPN status state under the name that the badge slot and the country list give it. */
typealias UiState = VPNStatusUIState
