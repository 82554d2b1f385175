// The renamed kotlinx.coroutines ticker internals (fixedPeriodTicker / fixedDelayTicker of
// kotlinx.coroutines.channels.ticker, private there): send Unit into the channel after the initial
// delay and then every delayMillis, at a fixed period or with a fixed delay after each receive.
package app.timer

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

object TimerUtils {

    suspend fun scheduleFixedPeriod(delayMillis: Long, initialDelayMillis: Long, channel: SendChannel<Unit>) {
        var deadline = System.nanoTime() + initialDelayMillis * 1_000_000
        delay(initialDelayMillis)
        while (true) {
            deadline += delayMillis * 1_000_000
            channel.send(Unit)
            val now = System.nanoTime()
            // a slow receiver skips the ticks it missed
            if (now > deadline) deadline = now
            delay((deadline - now) / 1_000_000)
        }
    }

    suspend fun scheduleFixedDelay(delayMillis: Long, initialDelayMillis: Long, channel: SendChannel<Unit>) {
        delay(initialDelayMillis)
        while (true) {
            channel.send(Unit)
            delay(delayMillis)
        }
    }
}
