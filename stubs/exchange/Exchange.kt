// Stands in for OkHttp's Exchange under its renamed name: a request's exchange, whose codec gives
// the socket's streams.
package exchange

import streams.SocketStreams

class Exchange(val codec: Codec) {
    var bytesSent = 0L
    var bytesReceived = 0L

    fun interface Codec {
        fun streams(): SocketStreams
    }
}
