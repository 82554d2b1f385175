// Stands in for OkHttp's exchange source type under its renamed name: okio's Source.
package streams

typealias StreamSource = okio.Source
