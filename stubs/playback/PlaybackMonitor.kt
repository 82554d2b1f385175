// Stand-in for an ad SDK's player watchdog under a renamed name: its idle time and host.
package playback

class PlaybackMonitor(@JvmField val host: Host) {
    @JvmField var idleTimeMs = 0L

    class Host(@JvmField val controller: Any)
}
