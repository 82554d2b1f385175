package app.ads.bridge

/** An ad bridge's session with its service (SuspendTaskLambda job 0): connect runs the connection. */
class BridgeSession(private val connection: suspend () -> Unit) {
    suspend fun connect() = connection()
}
