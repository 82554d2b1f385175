// Stand-in for Media3's AudioBecomingNoisyManager receiver under its renamed name (Media3 is not
// served): pauses its player when audio becomes noisy while registered.
package player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NoisyAudioReceiver(@JvmField val listener: Listener) : BroadcastReceiver() {
    @JvmField val registration = Registration()

    class Registration {
        @JvmField var active = false
    }

    class Listener(@JvmField val player: InternalPlayer)

    override fun onReceive(context: Context, intent: Intent) {}
}
