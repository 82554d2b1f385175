// Stand-in for ironSource LevelPlay's interstitial ad unit (an SDK not served): the placeholder of
// LevelPlayFullScreenAd, its events to the listener.
package com.unity3d.mediation.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayFullScreenAd

/**
 * Relays each event of the shared full-screen placeholder to the listener that setListener set
 * last; with none set, events are dropped.
 */
interface LevelPlayInterstitialAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo)
    fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo)
    fun onAdClicked(adInfo: LevelPlayAdInfo)
    fun onAdClosed(adInfo: LevelPlayAdInfo)
}

class LevelPlayInterstitialAd(adUnitId: String) : LevelPlayFullScreenAd(adUnitId, "LevelPlay ad") {
    private var listener: LevelPlayInterstitialAdListener? = null

    fun setListener(listener: LevelPlayInterstitialAdListener) {
        this.listener = listener
    }

    override fun loaded(info: LevelPlayAdInfo) { listener?.onAdLoaded(info) }
    override fun loadFailed(error: LevelPlayAdError) { listener?.onAdLoadFailed(error) }
    override fun displayed(info: LevelPlayAdInfo) { listener?.onAdDisplayed(info) }
    override fun displayFailed(error: LevelPlayAdError, info: LevelPlayAdInfo) { listener?.onAdDisplayFailed(error, info) }
    override fun clicked(info: LevelPlayAdInfo) { listener?.onAdClicked(info) }
    override fun closed(info: LevelPlayAdInfo) { listener?.onAdClosed(info) }
}
