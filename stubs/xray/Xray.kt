// Stands in for the Xray core's Go mobile binding (xray.Xray / xray.XInstance): a device that
// can't run here. An instance accepts the JSON config that the app builds (a non-blank one) and
// reports whether it runs; it routes nothing itself, the tun side is tun2socks.Tun2socks.
package xray

object Xray {

    fun newXInstance(): XInstance = XInstance()
}

class XInstance {

    @Volatile
    var isRunning: Boolean = false
        private set

    @Volatile
    var config: String = ""
        private set

    fun start(configJson: String) {
        require(configJson.isNotBlank()) { "empty xray config" }
        config = configJson
        isRunning = true
    }

    fun shutdown() {
        isRunning = false
    }
}
