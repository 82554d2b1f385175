package app.status

/**
 * The connection's status as the status label names it: preparing, connecting, connected,
 * disconnecting, disconnected, or a custom status that shows its own label.
 */
sealed class ConnectionStatus

object PreparingStatus : ConnectionStatus()

object ConnectingStatus : ConnectionStatus()

object ConnectedStatus : ConnectionStatus()

object DisconnectingStatus : ConnectionStatus()

object DisconnectedStatus : ConnectionStatus()

class CustomStatus(val label: String) : ConnectionStatus()
