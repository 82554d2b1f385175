// Stand-in for a renamed Media3 runnable: tells the audio session its new id.
package callbacks

class IndexedTask(val kind: Int, val target: Any?, val value: Int) : Runnable {
    override fun run() {
        (target as? player.PlayerCore.AudioSession)?.sessionId = value
    }
}
