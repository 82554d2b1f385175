// Stands in for OkHttp's exchange RequestBodySink under its renamed name: it counts what it writes
// on the exchange.
package exchange

import okio.Buffer
import okio.ForwardingSink
import streams.Sink

class RequestBodySink(private val exchange: Exchange, delegate: Sink, val contentLength: Long, val duplex: Boolean) : ForwardingSink(delegate) {
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        exchange.bytesSent += byteCount
    }
}
