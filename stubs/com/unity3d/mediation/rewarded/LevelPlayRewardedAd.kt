// Stand-in for ironSource LevelPlay's rewarded ad unit (an SDK not served): the placeholder of
// LevelPlayFullScreenAd; closing it after watching grants the reward before the close event.
package com.unity3d.mediation.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayFullScreenAd

/**
 * Relays the shared placeholder's events to the last listener set, rewarding on each close.
 */
class LevelPlayReward(val name: String, val amount: Int)

interface LevelPlayRewardedAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo)
    fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo)
    fun onAdClicked(adInfo: LevelPlayAdInfo)
    fun onAdClosed(adInfo: LevelPlayAdInfo)
    fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo)
}

class LevelPlayRewardedAd(adUnitId: String) : LevelPlayFullScreenAd(adUnitId, "LevelPlay rewarded") {
    private var listener: LevelPlayRewardedAdListener? = null

    fun setListener(listener: LevelPlayRewardedAdListener) {
        this.listener = listener
    }

    override fun loaded(info: LevelPlayAdInfo) { listener?.onAdLoaded(info) }
    override fun loadFailed(error: LevelPlayAdError) { listener?.onAdLoadFailed(error) }
    override fun displayed(info: LevelPlayAdInfo) { listener?.onAdDisplayed(info) }
    override fun displayFailed(error: LevelPlayAdError, info: LevelPlayAdInfo) { listener?.onAdDisplayFailed(error, info) }
    override fun clicked(info: LevelPlayAdInfo) { listener?.onAdClicked(info) }
    override fun closed(info: LevelPlayAdInfo) {
        // The reward here is fixed; LevelPlay takes it from the placement's settings.
        listener?.onAdRewarded(LevelPlayReward("reward", 1), info)
        listener?.onAdClosed(info)
    }
}
