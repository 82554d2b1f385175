// Stands in for OkHttp's HTTP/2 ErrorCode under its renamed name (app.http2.StreamErrorCode).
package app.http2

enum class StreamErrorCode(@JvmField val httpCode: Int) {
    NO_ERROR(0),
    PROTOCOL_ERROR(1),
    INTERNAL_ERROR(2),
    CANCEL(8)
}
