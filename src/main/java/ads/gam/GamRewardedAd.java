/*
 * Wraps a Google rewarded ad for the mediation layer, following the same load, show and destroy
 * flow as the interstitial wrapper. load hands the result to a RewardedAdListenerAdapter, show
 * attaches the full-screen callback and presents the ad with a reward listener, and destroy
 * detaches callbacks and drops the reference.
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.appodeal.ads.utils.reflection.a_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.adapters.RewardedAdListenerAdapter;

import ads.adapter.FullScreenAdCallback;

import common.AdError;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import network.bidmachine.AdCallbackForwarder;
import mediation.AdRequestParams;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.FullscreenListenerAdapter;
import mediation.RewardedAdBase;

public final class GamRewardedAd extends RewardedAdBase {
    /**
     * Not assigned in this class; null means not loaded to both show and destroy.
     */
    public RewardedAd rewardedAd;

    public GamRewardedAd(c_2 iabUtils, AdRequestParams baseRequestParams, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, b0_2 mraidComponent) {
        super(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent);
    }

    @Override
    public final void destroy() {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            this.rewardedAd.setOnPaidEventListener(null);
            this.rewardedAd = null;
        }
    }

    @Override
    public final void load(Context context, AdUnitResultHandler adUnitResultHandler) {
        // Loading is asynchronous; the adapter receives success or failure together with the
        // result handler.
        RewardedAd.load(context, this.adUnit.getAdUnitId(), AdRequestUtils.buildRequest(this.adUnit), new RewardedAdListenerAdapter(this, adUnitResultHandler, 5));
    }

    @Override
    public final void show(Activity activity, FullscreenListenerAdapter fullscreenListenerAdapter) {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(fullscreenListenerAdapter, 2));
            // The a_2 object built with 27 is passed as the SDK's reward listener, so reward
            // notifications go to it, not to this class.
            this.rewardedAd.show(activity, new a_2(27));
            return;
        }
        ((AdCallbackForwarder) fullscreenListenerAdapter).notifyShowFailed(AdError.withMessage("Internal GAM rewarded object is null or not loaded"));
    }
}
