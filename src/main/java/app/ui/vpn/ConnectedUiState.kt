/*
 * Connected UI state that carries the protocol name shown by the badge slot.
 */
package app.ui.vpn

data class ConnectedUiState(
    val vpnProto: String,
) : UiState() {
    override fun toString(): String = "Connected(vpnProto=$vpnProto)"
}
