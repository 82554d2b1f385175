// Stands in for OkHttp's exchange streams (a sink to the peer and a source from it) under its
// renamed names; Sink and Source are okio's.
package streams

typealias Sink = okio.Sink

typealias Source = okio.Source

interface SocketStreams {
    val sink: Sink
    val source: Source
}
