package utils

import app.logging.Logger2

/** The connection's event log: an event of a kind (0 connected) for a protocol, in the app's log. */
object EventLog {
    private val logger = Logger2(tag = "EventLog")

    fun log(kind: Int, protocol: String?, message: String) = logger.info("[$kind $protocol] $message")
}
