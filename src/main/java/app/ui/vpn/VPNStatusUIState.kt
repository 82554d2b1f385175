package app.ui.vpn

/** The VPN status as the home screen shows it (mapped from com.vv.vpn.VPNStatus); Connected is [ConnectedUiState]. */
sealed class VPNStatusUIState {
    object Connecting : VPNStatusUIState()
    object Reconnecting : VPNStatusUIState()
    data class Disconnected(val reason: String?) : VPNStatusUIState()
    object Disconnecting : VPNStatusUIState(), BlockingState
    object Unreachable : VPNStatusUIState()
}

/** A status in which the home's connect button takes no tap: a stop is already under way. */
interface BlockingState

/** The same VPN status state under the name that the badge slot and the country list give it. */
typealias UiState = VPNStatusUIState
