package app.xray

import app.logging.Logger2

/**
 * The in-process Xray core that runs an Xray profile: the JSON config it was started with, and
 * its start, stop and restart (the service restarts it when the network comes back).
 */
class XrayCore private constructor() {

    private val logger = Logger2(tag = "XrayCore")

    @Volatile
    var config: String = ""
        private set

    @Volatile
    var isRunning: Boolean = false
        private set

    fun start(config: String) {
        this.config = config
        isRunning = true
        logger.info { "Xray core started" }
    }

    fun stop() {
        isRunning = false
        logger.info { "Xray core stopped" }
    }

    fun restart(config: String) {
        stop()
        start(config)
    }

    companion object {
        private val instance = XrayCore()

        @JvmStatic
        fun getInstance(): XrayCore = instance
    }
}
