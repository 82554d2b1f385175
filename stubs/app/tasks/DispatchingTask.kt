// Holds kind 15 of the first commit's merged app/tasks/DispatchingTask (src/pending: its kind 28
// runs the pending app/tasks/FetchAction; kind 16 is held by calls.DeferredCall) under the class's
// name: the OpenVPN exit watcher. It goes when that class comes in.
package app.tasks

import app.logging.LogLevel
import app.process.ProcessManager
import com.vv.ovpn.OvpnProcessClient
import io.sentry.internal.debugmeta.c_2

class DispatchingTask(val taskKind: Int, val firstArg: Any?, val secondArg: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val value = firstArg as Process
        val ovpnProcessClient: ProcessManager = secondArg as OvpnProcessClient
        // Blocks until the process exits; isFinished is set only after the exit code is known.
        val status = value.waitFor()
        ovpnProcessClient.isFinished = true
        val logger = OvpnProcessClient.TAG
        if (logger.config.minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, "[" + ovpnProcessClient.getLabel() + "] exited with code: " + status, null)
        }
        if (ovpnProcessClient.isDestroyed) {
            (ovpnProcessClient.handler as c_2).onVpnRevoked()
        }
        // Clearing job marks that no wait is pending for this client.
        ovpnProcessClient.job = null
        return Unit
    }
}
