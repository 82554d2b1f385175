/*
 * Counts down a fixed number of seconds from the moment startCountdown is called, and asks the
 * VpnController to disconnect when the count reaches zero. Each second, the launched loop calls
 * emitRemaining, which works out the remaining whole seconds from the monotonic start time and
 * publishes them to a flow that replays the latest value. The start time fields are shared between
 * the loop and any caller of emitRemaining or elapsedMillis. Until startCountdown has run, the
 * start time is zero, so the full duration is reported.
 */
package app.inject

import android.os.SystemClock
import app.logging.LogLevel
import app.logging.Logger2
import app.vpn.ConnectionStore
import app.vpn.VpnController
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CountdownTimer(
    val scope: CoroutineScope,
    val callback: VpnController,
    durationSeconds: Long
) : ConnectionStore {

    @Volatile var durationSeconds: Long = durationSeconds
    @Volatile var startRealtime: Long = 0L
    @Volatile var startWallTime: Long = 0L

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a new collector gets the latest
     * remaining value at once.
     */
    val ticks = MutableSharedFlow<Long>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)


    val tickFlow = ticks.asSharedFlow()

    var job: Job? = null

    override suspend fun emitRemaining() : Long {
        // Example: with 60 seconds and 59,400 ms elapsed, 600 ms remain, and toSeconds truncates
        // that to 0, so any remainder under a second already counts as finished.
        val remainingMillis = if (startRealtime == 0L) {
            TimeUnit.SECONDS.toMillis(durationSeconds)
        } else {
            val elapsed = elapsedMillis()
            TimeUnit.SECONDS.toMillis(durationSeconds) - elapsed
        }
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis)
            .let { if (it < 0L) 0L else it }
        ticks.emit(remainingSeconds)
        return remainingSeconds
    }

    override fun startCountdown( timeoutTask: ConnectionTimeoutTask,) {
        val logger = sharedPolicy.value
        val tag = logger.tag
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, tag, "Start time count down called.", null)
        }
        startWallTime = System.currentTimeMillis()
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not shift
        // the countdown.
        startRealtime = SystemClock.elapsedRealtime()
        // Cancelling the previous loop first makes a repeated call restart the countdown instead
        // of running two loops that both fire the disconnect.
        job?.cancel(null)

        // The loop emits before checking, so the zero tick is published before
        // onDisconnectRequested. The 1000 ms delay comes after each emit, so any time spent in the
        // loop adds to the gap between ticks.
        job = scope.launch {
            while (true) {
                val remaining = emitRemaining()
                if (remaining <= 0L) {
                    callback.onDisconnectRequested()
                    break
                }
                delay(1000L)
            }
        }
    }

    override fun elapsedMillis(): Long {
        // A zero start time stands for "not started", so no time has elapsed yet.
        return if (startRealtime == 0L) {
            0L
        } else {
            SystemClock.elapsedRealtime() - startRealtime
        }
    }

    companion object {
        @JvmField
        val sharedPolicy = lazy { Logger2(tag = "CountdownTimer") }
    }

    init {
        val logger = sharedPolicy.value
        val tag = logger.tag
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, tag, "Instantiated.", null)
        }
        scope.launch {

        }
    }
}
