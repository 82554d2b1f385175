// Stands in for BidMachine's renamed show task of a fullscreen ad (not served): kind 0 shows the ad
// in the activity; the ad reports its events to the listener that it holds.
package network.bidmachine

import android.app.Activity

class ShowTask(
    private val ad: InternalFullscreenAd,
    private val activity: Activity,
    private val listener: FullscreenListenerAdapter,
    private val kind: Int
) : Runnable {
    override fun run() {
        ad.state = AdState.Showing
        ad.show(activity)
    }
}
