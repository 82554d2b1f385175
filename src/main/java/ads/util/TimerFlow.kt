/*
 * Builds a cold flow that counts up in whole seconds and then calls action once initialDelay
 * seconds have passed; each collection runs its own timer and its own action call.
 */
package ads.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

fun TimerFlow(initialDelay: Long, action: () -> Unit): Flow<Long> = flow {
   val unit = TimeUnit.SECONDS
    val sdelay = unit.toMillis(initialDelay)
    val sPeriod = unit.toMillis(1L)
    if (sPeriod <= 0L) {
        throw IllegalArgumentException("Step must be positive, was: $sPeriod.")
    } else {
        // With initialDelay 3, sdelay and seconds are both 3000, so the loop emits 1, 2, 3 and
        // then calls action; with 0 nothing is emitted; a negative delay gives a negative last
        // value and runs action at once.
        val seconds = (0L..sdelay step sPeriod).last

        if (seconds < 0L) {
            action()
        } else {
            var current = 0L
            while (true) {
                if (current > 0 ) {
                    val differ = TimeUnit.MILLISECONDS.toSeconds(current)
                    emit(differ) // elapsed whole seconds, skipped on the first tick
                }
                // No delay after the final emission, so action follows it directly.
                if (current < sdelay) {
                    kotlinx.coroutines.delay(sPeriod)
                }
                if (current == seconds) {
                    break
                } else {
                    current += sPeriod
                }
            }
            action()
        }
    }
}
