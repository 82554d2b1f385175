// Media3's ExoPlayerImplInternal.PlaybackInfoUpdate under its renamed name b6.j0_2: the playback
// info handed back to the player, a(n) counts operations that it acknowledges.
package b6

class j0_2(@JvmField val playbackInfo: f0_2.PlaybackInfo, @JvmField var operationAcks: Int) {
    fun a(operationAcks: Int) {
        this.operationAcks += operationAcks
    }
}
