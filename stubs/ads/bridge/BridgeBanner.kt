// Stand-in for a mediation SDK's AdMob banner adapter (the "bridge" role that the app's merged
// ads.listeners.AdListenerAdapter forwards to in its variant 1; the SDK is not served): the
// listener it tells and the loader whose container holds the banner view.
package ads.bridge

import android.view.View
import android.view.ViewGroup

interface BannerListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToLoad(code: Int, message: String)
    fun onAdImpression()
    fun onAdLoaded()
    fun onAdOpened()
}

class BannerLoader(var container: ViewGroup?, var adView: View?)

class BridgeBanner(val listener: BannerListener, val loader: BannerLoader)
