/*
 * Starts a connection's countdown and arms an exact wake-up alarm near its end, all under the
 * manager's connection lock, which the stop path in TimeCountDownTask also takes, so the two never
 * interleave. run() starts the timer, derives the alarm delay from the timer's duration and
 * requires exact-alarm permission before scheduling. It then schedules the periodic session update
 * from the loaded config and reports a CONNECT event.
 */
package app.inject

import app.vpn.session.VpnTimeoutAlarm as AlarmHelper
import android.app.AlarmManager
import android.os.SystemClock
import errors.AlarmPermissionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.withLock
import api.dto.ConnectionAction
import app.vpn.session.ConnectionSessionScheduler
import app.vpn.session.VpnTimeoutAlarm as PendingIntents

/**
 * Countdown task with alarm-based termination
 */
class ConnectionTimeoutTask(
    private val manager: ConnectionSessionManager,
    private val address: String,
    private val token: String,
    private val label: String,
    private val metadata: String
) {

    /**
     * Runs while holding the connection lock.
     */
    suspend fun run() {
        manager.connectionLock.withLock {
            // The cast to the concrete timer is needed because durationSeconds is read from it;
            // any other implementation throws ClassCastException.
            val timer = manager.countdownTimer as CountdownTimerImpl
            timer.startCountdown(this)

            // The alarm is set ten seconds before the countdown's length: with durationSeconds
            // 3600 the delay is 3590 s, i.e. 3,590,000 ms.
            val delayMs = TimeUnit.SECONDS.toMillis(timer.durationSeconds - 10)
            val pendingIntent = PendingIntents.vpnSessionTimeExhaustedPendingIntent
            // This elapsed-realtime base matches ELAPSED_REALTIME_WAKEUP below, so wall-clock
            // changes do not shift the trigger.
            val now = SystemClock.elapsedRealtime()

            // Schedule alarm-based check
            if (!AlarmHelper.canScheduleExactAlarms()) {
                // If this throws, the countdown started above keeps running, and no session update
                // or CONNECT event is sent.
                throw AlarmPermissionException("", 0)
            }
            AlarmHelper.alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, now + delayMs, pendingIntent)

            val config = manager.configRepository.loadConfig()
            // The interval is configured in minutes, but the scheduler takes seconds: 15 minutes
            // becomes 900.
            ConnectionSessionScheduler.scheduleUpdateConnectionSession(TimeUnit.MINUTES.toSeconds(config.sendSessionIntervalMinutes.toLong()))
            manager.vpnManager.trackConnection(ConnectionAction.CONNECT, address, token, label, metadata, "0_NR", "0_NR")
        }
    }
}
