/*
 * Runs a WorkManager job that refreshes the connection session while the VPN is up. Once the VPN
 * is found disconnected, the job cancels its own scheduled work instead.
 */
package com.vv.vpn.util

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.vv.vpn.VPNStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.vpn.session.ConnectionSessionScheduler
import app.vpn.VpnController

object Workers {

    internal class UpdateConnectionSessionWorker(
        appContext: Context, workerParams: WorkerParameters
    ) : CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): Result {
            ConnectionSessionScheduler.logger.info {
                "Starting work: 'Update connection session'"
            }

            val vpnController = GlobalContext.get().get<VpnController>()

            // A disconnected VPN ends the scheduled work rather than refreshing. Success is still
            // returned, so WorkManager does not retry this run.
            if (vpnController.stateHolder.status.value is VPNStatus.Disconnected) {
                ConnectionSessionScheduler.logger.info {
                    "The VPN status is disconnected. Cancelling the work."
                }

                ConnectionSessionScheduler.cancelUpdateConnectionSessionWork()

                return Result.success()
            }

            // The session update runs on the IO dispatcher. Success is reported unless the update
            // throws.
            withContext(Dispatchers.IO) {
                ConnectionSessionScheduler.updateConnectionSession()
            }

            return Result.success()
        }
    }
}
