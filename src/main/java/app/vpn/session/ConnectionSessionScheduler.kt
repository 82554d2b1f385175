/*
 * Keeps the session upload going while connected: scheduling and cancelling address one unique
 * periodic work by a shared name, and updateConnectionSession runs a single update directly
 * through the session manager that Koin holds under CONNECTION_SESSION_MANAGER.
 */
package app.vpn.session

import app.bootstrap.AppContext
import app.inject.ConnectionSessionManager
import app.logging.Logger2
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.vv.vpn.util.Workers
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * Uploads the connection session while the VPN is up: one unique periodic work that runs
 * Workers.UpdateConnectionSessionWorker, cancelled on disconnect.
 */
object ConnectionSessionScheduler {

    /**
     * Schedule and cancel must both use this exact name, or they address different works.
     */
    const val UPDATE_CONNECTION_SESSION_WORK = "com.vv.vpn.util.Workers.UPDATE_CONNECTION_SESSION_WORK"

    val logger = Logger2(tag = "ConnectionSessionScheduler")

    fun scheduleUpdateConnectionSession(intervalSeconds: Long) {
        logger.info { "Scheduling session updates every $intervalSeconds s" }
        // UPDATE changes the existing work's request instead of adding a second one. WorkManager
        // raises periodic intervals below 15 minutes to 15 minutes, so an intervalSeconds of 60
        // still runs about every 15 minutes.
        WorkManager.getInstance(AppContext.app).enqueueUniquePeriodicWork(
            UPDATE_CONNECTION_SESSION_WORK,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequest(Workers.UpdateConnectionSessionWorker::class.java, intervalSeconds, TimeUnit.SECONDS)
        )
    }

    fun cancelUpdateConnectionSessionWork() {
        WorkManager.getInstance(AppContext.app).cancelUniqueWork(UPDATE_CONNECTION_SESSION_WORK)
    }

    suspend fun updateConnectionSession() {
        GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER")).updateConnectionSession(false)
    }
}
