// Stand-in for Media3's ExoPlayerImpl under its renamed name (Media3 is not served): whether it
// plays when ready, and why that changed.
package player

class InternalPlayer {
    var playWhenReady = true
    var changeReason = 0

    fun updatePlayWhenReady(reason: Int, playWhenReady: Boolean) {
        this.changeReason = reason
        this.playWhenReady = playWhenReady
    }
}
