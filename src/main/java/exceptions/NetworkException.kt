package exceptions

import java.io.IOException

/**
 * A request that failed below the API: [kind] 1 is a server error (a 5xx answer), [UNREACHABLE]
 * a server that can't be reached (refused, timed out, unknown host), [OTHER] any other failure.
 */
class NetworkException(val kind: Int, message: String?, cause: Throwable?) : IOException(message, cause) {
    companion object {
        const val OTHER = 0
        const val SERVER_ERROR = 1
        const val UNREACHABLE = 2
    }
}
