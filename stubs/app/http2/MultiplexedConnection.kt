// Stands in for OkHttp's Http2Connection under its renamed name (app.http2.MultiplexedConnection):
// its listener, streams, the peer's settings, the writer that sends ours, the queue its listener
// calls run on, and its close.
package app.http2

import app.concurrent.TaskQueues
import java.io.IOException

class MultiplexedConnection(@JvmField val connectionName: String, @JvmField val listener: Listener) {
    @JvmField
    val streams: MutableMap<Int, MultiplexedStream> = LinkedHashMap()

    @JvmField
    var peerSettings = PeerSettings()

    @JvmField
    val writer = Writer()

    @JvmField
    val taskQueue = TaskQueues.Queue(connectionName)

    @JvmField
    var closed = false

    interface Listener {
        @Throws(IOException::class)
        fun onStream(stream: MultiplexedStream)

        fun onSettings(connection: MultiplexedConnection, settings: PeerSettings)
    }

    /** The frame writer: the settings it acknowledged last. */
    class Writer {
        @JvmField
        var applied: PeerSettings? = null

        @Throws(IOException::class)
        fun applySettings(settings: PeerSettings) {
            applied = settings
        }
    }

    fun close(connectionCode: StreamErrorCode, streamCode: StreamErrorCode, cause: IOException?) {
        closed = true
        for (stream in streams.values) stream.close(streamCode, cause)
        streams.clear()
    }
}
