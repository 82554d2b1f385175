// Stands in for OkHttp's exchange sink type under its renamed name: okio's Sink.
package streams

typealias StreamSink = okio.Sink
