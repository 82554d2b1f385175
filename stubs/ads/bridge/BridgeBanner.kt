// Stand-in for a mediation SDK's AdMob adapter (the "bridge" roles that the app's merged
// ads.listeners callbacks forward to in their bridge variants; the SDK is not served): the
// listener each ad tells, the holder of its loaded ad and, for a banner, the loader whose container
// holds the banner view.
package ads.bridge

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

interface AdapterListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToLoad(code: Int, message: String)
    fun onAdFailedToShow(code: Int, message: String)
    fun onAdImpression()
    fun onAdLoaded()
    fun onAdOpened()
}

typealias BannerListener = AdapterListener

fun interface LoadObserver {
    fun onAdLoaded()
}

class AdHolder<T> {
    var ad: T? = null
}

class BannerLoader(var container: ViewGroup?, var adView: View?)

class BridgeBanner(val listener: AdapterListener, val loader: BannerLoader)

class BridgeInterstitial(val listener: AdapterListener, val contentCallback: FullScreenContentCallback, val loadListener: LoadObserver?) {
    val adHolder = AdHolder<InterstitialAd>()
}

class BridgeRewarded(val listener: AdapterListener)
