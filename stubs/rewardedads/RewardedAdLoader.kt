// Stand-in for a mediation SDK's AdMob rewarded loader (the role that the app's merged
// ads.listeners.RewardedLoadCallback forwards to in its kind 1; the SDK is not served).
package rewardedads

import ads.bridge.AdHolder
import ads.bridge.AdapterListener
import ads.bridge.LoadObserver
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdLoader(val loadListener: AdapterListener, val fullScreenCallback: FullScreenContentCallback, val loadObserver: LoadObserver?) {
    val adHolder = AdHolder<RewardedAd>()
}
