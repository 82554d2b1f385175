package ads.service

import ads.vendor.VendorSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger

/**
 * The ads' debug switches and show counters, read by the wrappers and the repository.
 */
object AdsService {
    /** Debug mode: shorter stats interval, test devices. */
    val debugState = MutableStateFlow(false)

    /** Toasts on ad events while debugging. */
    val debugMessages = MutableStateFlow(false)

    /** Interstitials whose show was requested, opened and closed, and pending ones shown on load. */
    val interstitialsRequested = AtomicInteger()
    val interstitialsOpened = AtomicInteger()
    val interstitialsClosed = AtomicInteger()
    val pendingInterstitialsLoaded = AtomicInteger()

    fun isDebugMessagesEnabled(): Boolean = debugMessages.value

    fun ensureInitialized() = Unit

    fun onInterstitialShowRequested() { interstitialsRequested.incrementAndGet() }

    /** Counts the show and stores its time, from which the minimum gap to the next one runs. */
    fun onInterstitialOpened() {
        interstitialsOpened.incrementAndGet()
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            VendorSelector.service.updateData { it.copy(lastTimeInterstitialAdWasShown = now) }
        }
    }

    fun onInterstitialClosed() { interstitialsClosed.incrementAndGet() }

    fun onPendingInterstitialLoaded() { pendingInterstitialsLoaded.incrementAndGet() }
}
