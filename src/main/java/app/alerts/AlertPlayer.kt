package app.alerts

import android.media.AudioAttributes
import android.media.SoundPool
import app.bootstrap.AppContext
import app.logging.Logger2
import com.vv.vpn.R

/**
 * Plays the VPN's short alert sounds through a SoundPool: connected, the session's end, the
 * network loss and the warnings before a session runs out. [initialize] loads them when the shared
 * player is made, before any of their ids is read.
 */
class AlertPlayer private constructor() {

    val logger = Logger2(tag = "AlertPlayer")

    var soundPool: SoundPool? = null
        private set

    /** The sound ids of the loaded sounds. */
    var connectedSound = 0
    var soundIdPrimary = 0
    var soundIdTertiary = 0
    var soundIdQuinary = 0

    /** The sound that [play] is given by the players' tasks. */
    val soundResId get() = connectedSound

    @Synchronized
    fun initialize() {
        if (soundPool != null) return
        val pool = SoundPool.Builder().setMaxStreams(2).setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        ).build()
        val context = AppContext.app
        connectedSound = pool.load(context, R.raw.vpn_alert_connected, 1)
        soundIdPrimary = pool.load(context, R.raw.vpn_alert_session_over, 1)
        soundIdTertiary = pool.load(context, R.raw.vpn_alert_network_lost, 1)
        soundIdQuinary = pool.load(context, R.raw.vpn_alert_warning, 1)
        soundPool = pool
    }

    fun playSound(soundId: Int) {
        logger.debug { "Playing sound $soundId" }
        soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    fun play(soundId: Int) = playSound(soundId)

    companion object {
        @JvmField
        val lock = lazy { AlertPlayer().apply { initialize() } }

        fun shared(): AlertPlayer = lock.value
    }
}
