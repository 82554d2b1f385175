// Stands in for the Xray core's Go mobile binding (xray.Xray / xray.XInstance): a device that
// can't run here. initEnv takes the asset folder and the key; an instance accepts the JSON config
// that the app builds (a non-blank one) and reports whether it runs; it routes nothing itself,
// the tun side is tun2socks.Tun2socks.
package xray

import renravia.Support

object Xray {

    @Volatile
    var assetPath: String = ""
        private set

    @JvmStatic
    fun initEnv(assetPath: String, key: String) {
        require(key.isNotBlank()) { "empty xray key" }
        this.assetPath = assetPath
    }

    @JvmStatic
    fun newXInstance(callbacks: Support): XInstance = XInstance(callbacks)
}

class XInstance(private val callbacks: Support) {

    @Volatile
    @get:JvmName("getIsRunning")
    var isRunning: Boolean = false
        private set

    @Volatile
    var config: String = ""
        private set

    fun start(configJson: String) {
        require(configJson.isNotBlank()) { "empty xray config" }
        config = configJson
        isRunning = true
        callbacks.onStart()
    }

    fun shutdown() {
        isRunning = false
        callbacks.onShutDown()
    }
}
