/*
 * Wraps a Google Ad Manager interstitial for the mediation layer. load starts an asynchronous SDK
 * load whose outcome goes to an InterstitialAdListenerAdapter together with the result handler;
 * show presents the loaded ad or reports a show failure, and destroy unhooks callbacks and drops
 * the reference.
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ads.adapters.InterstitialAdListenerAdapter;

import ads.adapter.FullScreenAdCallback;

import common.AdError;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import network.bidmachine.AdCallbackForwarder;
import mediation.AdRequestParams;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.FullscreenListenerAdapter;
import mediation.InterstitialAdBase;

public final class GamInterstitialAd extends InterstitialAdBase {
    /**
     * Not assigned anywhere in this class; show and destroy both treat null as not loaded.
     */
    public AdManagerInterstitialAd interstitialAd;

    public GamInterstitialAd(c_2 iabUtils, AdRequestParams baseRequestParams, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, b0_2 mraidComponent) {
        super(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent);
    }

    @Override
    public final void destroy() {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            // Both callbacks are cleared so a still-running ad cannot call back into a destroyed
            // wrapper.
            adManagerInterstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
    }

    @Override
    public final void load(Context context, AdUnitResultHandler adUnitResultHandler) {
        AdManagerInterstitialAd.load(context, this.adUnit.getAdUnitId(), AdRequestUtils.buildRequest(this.adUnit), new InterstitialAdListenerAdapter(this, adUnitResultHandler, 5));
    }

    @Override
    public final void show(Activity activity, FullscreenListenerAdapter fullscreenListenerAdapter) {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(fullscreenListenerAdapter, 2));
            this.interstitialAd.show(activity);
            return;
        }
        ((AdCallbackForwarder) fullscreenListenerAdapter).notifyShowFailed(AdError.withMessage("Internal GAM interstitial object is null or not loaded"));
    }
}
