/*
 * Wraps a Google Ad Manager rewarded ad. load() starts an asynchronous load for the configured ad
 * unit with a request from GamUtils and routes the outcome to a RewardedAdListenerAdapter bound to
 * this ad and the handler. show() can present only while rewardedAd holds an ad, and destroy()
 * detaches its callbacks and drops it.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.appodeal.ads.utils.reflection.a_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.adapters.RewardedAdListenerAdapter;

import app.failure.AdFailure;

import network.bidmachine.AdCallbackForwarder;
import network.bidmachine.AdContext;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.BaseRewardedAd;
import network.bidmachine.FullscreenListenerAdapter;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class GamRewardedAd extends BaseRewardedAd {

    /**
     * Non-null means an ad is ready to show; destroy resets it to null, and a second destroy then
     * does nothing.
     */
    public RewardedAd rewardedAd;

    public GamRewardedAd(c_2 codec, AdContext adContext, AdsFormat adsFormat,
            Waterfall.Configuration.AdUnit unit, b0_2 callbackAdapter) {
        super(codec, adContext, adsFormat, unit, callbackAdapter);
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
    public final void load(Context context, AdUnitResultHandler handler) {
        Waterfall.Configuration.AdUnit adUnit = this.unit;
        String adUnitId = adUnit.getAdUnitId();
        AdManagerAdRequest request = GamUtils.buildRequest(adUnit);
        // load returns at once; success or failure reaches the handler later through the adapter's
        // callbacks.
        RewardedAd.load(context, adUnitId, request,
                new RewardedAdListenerAdapter(this, handler, 3));
    }

    @Override
    public final void show(Activity activity, FullscreenListenerAdapter fullscreenListenerAdapter) {
        if (rewardedAd != null) {
            // The content callback is installed before show, so events from this showing reach the
            // given listener.
            rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(fullscreenListenerAdapter, 0));
            // RewardedAd.show requires a reward listener as its second argument, so one is created
            // for each showing.
            rewardedAd.show(activity, new a_2(24));
            return;
        }
        // Without an ad, the failure goes to the same listener instead of throwing, so callers see
        // a show failure either way.
        AdFailure failure = AdFailure.ofMessage("Internal GAM rewarded object is null or not loaded");
        ((AdCallbackForwarder) fullscreenListenerAdapter).notifyShowFailed(failure);
    }
}
