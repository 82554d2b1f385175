// Stands in for OkHttp's exchange ResponseBodySource under its renamed name: it counts what it
// reads on the exchange.
package exchange

import okio.Buffer
import okio.ForwardingSource
import streams.Source

class ResponseBodySource(private val exchange: Exchange, delegate: Source, val contentLength: Long, val duplex: Boolean) : ForwardingSource(delegate) {
    override fun read(sink: Buffer, byteCount: Long): Long =
        super.read(sink, byteCount).also { if (it > 0) exchange.bytesReceived += it }
}
