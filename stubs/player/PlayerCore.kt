// Stand-in for Media3's player core under its renamed name (Media3 is not served): its context and
// audio session.
package player

import android.content.Context
import mediautil.HandlerWrapper

class PlayerCore(@JvmField val context: Context, @JvmField val audioSession: AudioSession) {
    class AudioSession(@JvmField val eventHandler: HandlerWrapper) {
        @JvmField var sessionId = 0
    }
}
