// Stand-in for a Compose foundation scroll source under its renamed name: its events.
package scrolling

import kotlinx.coroutines.channels.Channel

class ScrollEventSource {
    @JvmField val events = Channel<Any?>(Channel.UNLIMITED)
}
