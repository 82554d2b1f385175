/*
 * Resolves a host name on a growable background pool within a caller-set timeout and turns every
 * failure into UnknownHostException. The SynchronousQueue holds no tasks, so each submission needs
 * an idle or new thread. ExpandingRejectionHandler raises the thread limit when no thread is left.
 */
package dns

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object DnsLookup {

    val logger = lazy(org.zaldetra.sdk.auction.impl.SdkServiceFactory(19))

    /**
     * The keep-alive is 60 / 3 = 20 seconds, after which idle threads above the single core thread
     * end.
     */
    private val executor = ThreadPoolExecutor(
        1,
        Runtime.getRuntime().availableProcessors(),
        60L / 3, TimeUnit.SECONDS,
        SynchronousQueue(),
        ExpandingRejectionHandler()
    )

    fun resolveWithTimeout(hostName: String, timeoutMillis: Long): List<InetAddress> {
        val task = com.google.firebase.installations.a_2(hostName, 9)
        val future = executor.submit(task)
        try {
            // Exceeding timeoutMillis raises TimeoutException, which the catch below wraps. An
            // empty address list counts as a failure.
            val result = future.get(timeoutMillis, TimeUnit.MILLISECONDS) as ResolveResult
            return when (result) {
                is ResolvedAddresses ->
                    result.addresses
                        .takeIf { it.isNotEmpty() }
                        ?: throw UnknownHostException("System domain resolver returned empty list for host: '" + hostName + "'")
                is ResolveFailure -> throw result.error
            }
        } catch (throwable: Exception) {
            // An UnknownHostException, such as the empty-list case or a resolver error of that
            // type, passes through unchanged and unlogged.
            if (throwable is UnknownHostException) {
                throw throwable
            }
            val log = logger.value as app.logging.Logger2
            val message = "Error occurred while lookup hostname: $hostName"
            val severity = app.logging.LogLevel.Error
            if (log.config.minSeverity <= severity) {
                log.log(severity, log.tag, message, throwable)
            }
            // Any other exception is logged and replaced, with the original kept as the cause.
            val unknownHostException = UnknownHostException("Unable to resolve host: '" + hostName + "'")
            unknownHostException.initCause(throwable)
            throw unknownHostException
        }
    }
}
