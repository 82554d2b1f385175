// A renamed merged runnable (an.b_2) of the player: kind 2 hands a playback-info update to the
// player (b6.f0_2.handlePlaybackInfo).
package an

class b_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        (target as b6.f0_2).handlePlaybackInfo(argument as b6.j0_2)
    }
}
