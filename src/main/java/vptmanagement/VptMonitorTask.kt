package vptmanagement

import com.vv.vpt_tun.VptTunProcessClient
import io.sentry.internal.debugmeta.c_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The exit watcher of the vpt-tun process (VptTunProcessClient's worker): waits until the
 * process ends, marks the client finished and, if the service destroyed it, tells the tunnel
 * events that the tunnel has ended.
 */
class VptMonitorTask(
    private val client: VptTunProcessClient,
    scope: CoroutineScope,
    completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val process = client.process ?: return Unit
        val status = process.waitFor()
        client.isFinished = true
        client.logger.info("[${client.label}] exited with code: $status")
        if (client.isDestroyed) (client.handler as c_2).onVpnRevoked()
        client.job = null
        return Unit
    }
}
