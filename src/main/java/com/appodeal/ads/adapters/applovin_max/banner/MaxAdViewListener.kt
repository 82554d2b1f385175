/*
 * Bridges AppLovin MAX ad-view events for banners and MRECs to Appodeal's unified view callbacks.
 * Each secondary constructor stores the MaxAdView, a typed callback and an ad type flag.
 * onAdLoaded uses that flag to cast the stored callback, then sends waterfall info, revenue data
 * and the loaded view, in that order. Load failures, clicks and display errors go through the
 * callback given to the primary constructor. Expand, collapse, display and hide events are
 * ignored.
 */
package com.appodeal.ads.adapters.applovin_max.banner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.ShowError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedViewAdCallback
import io.sentry.config.a_2
import listener.BaseAdListener

/**
 * Only the secondary constructors set adView and viewCallback, and onAdLoaded reads both, so the
 * listener must be created through one of them.
 */
internal class MaxAdViewListener(private val callback: UnifiedViewAdCallback, private val adUnitId: String) :
    BaseAdListener(callback, adUnitId), MaxAdViewAdListener {

    private lateinit var adView: MaxAdView
    private lateinit var viewCallback: UnifiedViewAdCallback

    // 0 for banner, 1 for MREC
    private var adType: Int = 0

    constructor(adView: MaxAdView, callback: UnifiedBannerCallback, adUnitId: String) : this(callback, adUnitId) {
        this.adType = 0
        this.adView = adView
        this.viewCallback = callback
    }

    constructor(adView: MaxAdView, callback: UnifiedMrecCallback, adUnitId: String) : this(callback, adUnitId) {
        this.adType = 1
        this.adView = adView
        this.viewCallback = callback
    }

    override fun onAdLoaded(ad: MaxAd) {
        // Flag 0 takes the banner branch. Any other value takes the MREC branch, which passes no
        // height.
        when (adType) {
            0 -> {
                val bannerCallback = viewCallback as UnifiedBannerCallback
                // The height comes from the loaded MAX ad's size and is handed to onAdLoaded with
                // the view.
                val bannerAdHeight = ad.size.height
                val impressionLevelData = a_2.a(adUnitId, ad)
                // Additional info is sent only when the ad has a waterfall. Revenue and the load
                // itself are reported either way.
                ad.waterfall?.let { waterfall ->
                    bannerCallback.onAdditionalInfoLoaded(a_2.d(waterfall))
                }
                bannerCallback.onAdRevenueReceived(impressionLevelData)
                bannerCallback.onAdLoaded(adView, bannerAdHeight, impressionLevelData)
            }

            else -> {
                val mrecCallback = viewCallback as UnifiedMrecCallback
                val impressionLevelData = a_2.a(adUnitId, ad)
                ad.waterfall?.let { waterfall ->
                    mrecCallback.onAdditionalInfoLoaded(a_2.d(waterfall))
                }
                mrecCallback.onAdRevenueReceived(impressionLevelData)
                mrecCallback.onAdLoaded(adView, impressionLevelData)
            }
        }
    }

    /**
     * This adUnitId parameter shadows the property, so printError gets the id that MAX reports for
     * the failed load.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        error.waterfall?.let { waterfall ->
            callback.onAdditionalInfoLoaded(a_2.d(waterfall))
        }
        callback.printError(adUnitId, error.code)
        callback.onAdLoadFailed(a_2.b(error))
    }

    override fun onAdClicked(ad: MaxAd) {
        callback.onAdClicked()
    }

    override fun onAdDisplayed(ad: MaxAd) = Unit

    override fun onAdHidden(ad: MaxAd) = Unit

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Unlike the load-failure path, printError gets the error message here, not an ad unit id.
        callback.printError(error.message, error.code)
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.message, error.code))
    }

    override fun onAdExpanded(ad: MaxAd) = Unit

    override fun onAdCollapsed(ad: MaxAd) = Unit
}
