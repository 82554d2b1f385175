/*
 * Wraps a GAM rewarded ad. load requests a RewardedAd with an Ad Manager request built from the ad
 * unit, and a RewardedAdListenerAdapter receives the result. show works only while the ad field is
 * non-null: it attaches a full-screen callback for the show listener and shows the ad. Otherwise
 * it reports a show failure. destroy detaches both callbacks and drops the reference, so a later
 * show fails.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.adapters.RewardedAdListenerAdapter;

import ads.adapter.FullScreenAdCallback;

import network.bidmachine.AdCallbackForwarder;
import network.bidmachine.AdNetworkParams;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.FullscreenListenerAdapter;
import network.bidmachine.RewardedNetworkAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import common.AdError;

public final class GamRewarded extends RewardedNetworkAd {
    public RewardedAd ad;

    public GamRewarded(com.appodeal.ads.adapters.iab.utils.c_2 envelope, AdNetworkParams params, AdsFormat format, Waterfall.Configuration.AdUnit adUnit, b0_2 callback) {
        super(envelope, params, format, adUnit, callback);
    }

    @Override
    public final void destroy() {
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
            ad.setOnPaidEventListener(null);
            // After this reset, show takes the failure branch until ad is set again.
            ad = null;
        }
    }

    @Override
    public final void load(Context context, AdUnitResultHandler adUnitResultHandler) {
        String adUnitId = adUnit.getAdUnitId();
        AdManagerAdRequest createAdRequest = GamRequests.createAdRequest(adUnit);
        RewardedAd.load(context, adUnitId, createAdRequest, new RewardedAdListenerAdapter(this, adUnitResultHandler, 4));
    }

    @Override
    public final void show(Activity activity, FullscreenListenerAdapter fullscreenListenerAdapter) {
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenAdCallback(fullscreenListenerAdapter, 1));
            // RewardedAd.show takes a second listener argument; this call passes an object built
            // with 25.
            ad.show(activity, new com.appodeal.ads.utils.reflection.a_2(25));
        } else {
            // The failure goes through a cast to AdCallbackForwarder, so a listener of any other
            // type throws ClassCastException.
            AdError createError = AdError.withMessage("Internal GAM rewarded object is null or not loaded");
            ((AdCallbackForwarder) fullscreenListenerAdapter).notifyShowFailed(createError);
        }
    }
}
