/*
 * Wraps a GAM interstitial for the mediation layer. load asks AdManagerInterstitialAd for an ad,
 * using a request built from the ad unit, and passes an InterstitialAdListenerAdapter to receive
 * the result. show works only while the ad field is non-null: it sets a full-screen callback that
 * reports to the show listener and shows the ad. Otherwise it reports a show failure. destroy
 * detaches both callbacks and drops the reference.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ads.adapters.InterstitialAdListenerAdapter;

import ads.adapter.FullScreenAdCallback;

import network.bidmachine.AdCallbackForwarder;
import network.bidmachine.AdNetworkParams;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.FullscreenListenerAdapter;
import network.bidmachine.InterstitialNetworkAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import common.AdError;

public final class GamInterstitial extends InterstitialNetworkAd {
    public AdManagerInterstitialAd ad;

    public GamInterstitial(com.appodeal.ads.adapters.iab.utils.c_2 codec, AdNetworkParams params, AdsFormat format, Waterfall.Configuration.AdUnit unit, b0_2 callback) {
        super(codec, params, format, unit, callback);
    }

    @Override
    public final void destroy() {
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
            ad.setOnPaidEventListener(null);
            // Clearing ad makes any later show call report a failure instead of showing.
            ad = null;
        }
    }

    @Override
    public final void load(Context ctx, AdUnitResultHandler handler) {
        Waterfall.Configuration.AdUnit unit = adUnit;
        String adUnitId = unit.getAdUnitId();
        AdManagerAdRequest adRequest = GamRequests.createAdRequest(unit);
        // The load is asynchronous; its outcome reaches the handler through the listener adapter,
        // not through a return value.
        AdManagerInterstitialAd.load(ctx, adUnitId, adRequest, new InterstitialAdListenerAdapter(this, handler, 4));
    }

    @Override
    public final void show(Activity activity, FullscreenListenerAdapter showListener) {
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenAdCallback(showListener, 1));
            ad.show(activity);
        } else {
            // The failure is reported through a cast to AdCallbackForwarder, so a show listener of
            // any other type throws ClassCastException here.
            AdError createError = AdError.withMessage("Internal GAM interstitial object is null or not loaded");
            ((AdCallbackForwarder) showListener).notifyShowFailed(createError);
        }
    }
}
