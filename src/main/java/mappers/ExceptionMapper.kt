package mappers

import exceptions.NetworkException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

/** The exception that a failed request to [url] is reported as, on NetworkErrorBus and to its caller. */
fun mapException(e: Exception, url: URL): Exception = when (e) {
    is NetworkException -> e
    is ConnectException, is SocketTimeoutException, is UnknownHostException, is NoRouteToHostException ->
        NetworkException(NetworkException.UNREACHABLE, "Server ${url.host} can't be reached: ${e.message}", e)
    else -> NetworkException(NetworkException.OTHER, "Request to ${url.host} failed: ${e.message}", e)
}
