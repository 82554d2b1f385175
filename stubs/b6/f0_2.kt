// Media3's ExoPlayerImpl under its renamed name b6.f0_2, a subclass of the merged
// app.ads.wrapper.AdWrapper (whose BasePlayer role reads it; its value is a u5.l0_2 window): Y0 the
// timeline, V0 the current window index, q the media sources, c0 the playback info (a timeline, b
// period id, e state), D pending operations, H the shuffle order, p a scratch period, m the
// internal player (i its handler), s the analytics collector, l its playback-info listener (b the
// player, whose handler k runs handlePlaybackInfo), z1 the application-thread check (any thread is
// fine here); the masking steps (g1, f1, x1, l1) are the implementation's.
package b6

import android.os.SystemClock
import android.util.Pair
import app.ads.wrapper.AdWrapper

abstract class f0_2 : AdWrapper(u5.l0_2(), 14) {
    @JvmField val q = ArrayList<Any?>()
    @JvmField var D = 0
    @JvmField var H: Any? = null
    @JvmField val p = u5.Timeline.Period()
    @JvmField val s = Analytics()
    @JvmField val l = UpdateListener(this)

    abstract var c0: PlaybackInfo
    abstract val m: InternalPlayer
    abstract val k: x5.SystemHandler

    abstract fun Y0(): u5.Timeline

    abstract fun V0(): Int

    abstract fun Z0(playbackInfo: PlaybackInfo): Int

    abstract fun S0(playbackInfo: PlaybackInfo): Long

    abstract fun X0(playbackInfo: PlaybackInfo): Long

    abstract fun e1(): Boolean

    abstract fun l1(count: Int)

    abstract fun g1(timeline: u5.Timeline, windowIndex: Int, windowPositionMs: Long): Pair<Any, Long>?

    abstract fun f1(playbackInfo: PlaybackInfo, timeline: u5.Timeline, periodPosition: Pair<Any, Long>?): PlaybackInfo

    abstract fun x1(info: PlaybackInfo, reason: Int, positionDiscontinuity: Boolean, discontinuityReason: Int, discontinuityWindowStartPositionUs: Long, oldMaskingMediaItemIndex: Int)

    abstract fun handlePlaybackInfo(update: j0_2)

    fun z1() {
    }

    class PlaybackInfo(@JvmField val a: u5.Timeline, @JvmField val b: PeriodId, @JvmField val e: Int) {
        fun f(playbackState: Int): PlaybackInfo = PlaybackInfo(a, b, playbackState)
    }

    class PeriodId(@JvmField val a: Any)

    class InternalPlayer(@JvmField val i: x5.SystemHandler)

    class UpdateListener(@JvmField val b: f0_2)

    class Analytics {
        @JvmField var j = false
        val events = ArrayList<c6.d_2>()

        fun a(): Long = SystemClock.elapsedRealtime()

        fun f(eventTime: Long, eventFlag: Int, event: c6.d_2) {
            events.add(event)
        }
    }
}
