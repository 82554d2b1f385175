/*
 * Calls the wrapper's loadAd, after a one-second delay in mode 0 and right away otherwise.
 */
package ads.wrapper

import kotlinx.coroutines.delay

class DelayedReloadRoutine(private val wrapper: AbstractAdWrapper, private val mode: Int) {
    suspend operator fun invoke() = when(mode) {
        0 -> {
            delay(1_000)
            wrapper.loadAd()
        }
        else -> wrapper.loadAd()
    }
}
