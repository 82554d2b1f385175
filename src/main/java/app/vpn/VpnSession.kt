package app.vpn

/** A VPN session that the home's connect starts (the session task, SuspendTask kind 25). */
class VpnSession {
    @Volatile
    var started = false
        private set

    fun start() {
        started = true
    }
}
