package ads.core

import ads.show.Pausable
import ads.show.ShowingState
import ads.wrapper.AbstractAdWrapper
import ads.wrapper.InterstitialAdWrapper
import kotlinx.coroutines.flow.update

/**
 * The full-screen events of an AdMob ad, handed to its wrapper's state machine: an interstitial's
 * pending dismiss callback runs when it closes or fails to show.
 */
object FullScreenAdEvents {
    fun reportLoadError(owner: Pausable, message: String) = (owner as AbstractAdWrapper).onAdLoadError(message, true)

    fun reportShown(owner: Pausable) {
        val wrapper = owner as AbstractAdWrapper
        wrapper.state.update { ShowingState }
        wrapper.onAdOpened()
    }

    fun reportShowError(owner: Pausable) {
        (owner as? InterstitialAdWrapper)?.pendingDismissCallback?.getAndSet(null)?.invoke()
        (owner as AbstractAdWrapper).onAdShowFailed()
    }

    fun reportDismissed(owner: Pausable) {
        (owner as? InterstitialAdWrapper)?.pendingDismissCallback?.getAndSet(null)?.invoke()
        (owner as AbstractAdWrapper).onAdClosed("")
    }
}
