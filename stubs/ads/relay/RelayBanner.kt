// Stand-in for a mediation SDK's AdMob adapter (the "relay" roles that the app's merged
// ads.listeners callbacks forward to in their last variants; the SDK is not served).
package ads.relay

import ads.bridge.AdHolder
import ads.bridge.AdapterListener
import ads.bridge.BannerLoader
import ads.bridge.LoadObserver
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class RelayBanner(val listener: AdapterListener, val loader: BannerLoader)

class RelayInterstitial(val listener: AdapterListener, val contentCallback: FullScreenContentCallback, val loadListener: LoadObserver?) {
    val adHolder = AdHolder<InterstitialAd>()
}

class RelayRewarded(val listener: AdapterListener)
