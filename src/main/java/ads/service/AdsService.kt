package ads.service

import kotlinx.coroutines.flow.MutableStateFlow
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

    fun onInterstitialOpened() { interstitialsOpened.incrementAndGet() }

    fun onInterstitialClosed() { interstitialsClosed.incrementAndGet() }

    fun onPendingInterstitialLoaded() { pendingInterstitialsLoaded.incrementAndGet() }
}
