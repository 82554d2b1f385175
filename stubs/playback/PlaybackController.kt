// Stand-in for an ad SDK's player controller under a renamed name: whether a restart is pending.
package playback

class PlaybackController {
    @JvmField var restartPending = false
}
