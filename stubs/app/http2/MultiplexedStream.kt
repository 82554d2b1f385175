// Stands in for OkHttp's Http2Stream under its renamed name (app.http2.MultiplexedStream): its
// write window, and its close with an error code.
package app.http2

import java.io.IOException

class MultiplexedStream(@JvmField val id: Int) {
    @JvmField
    var writeLimit: Long = 65535L

    @JvmField
    var errorCode: StreamErrorCode? = null

    @Throws(IOException::class)
    fun close(code: StreamErrorCode, cause: IOException?) {
        if (errorCode == null) errorCode = code
    }
}
