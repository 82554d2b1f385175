/*
 * Wraps a Google Ad Manager interstitial. load() starts an asynchronous load for the configured ad
 * unit with a request from GamUtils and routes the outcome to an InterstitialAdListenerAdapter
 * bound to this ad and the handler. show() can present only while interstitialAd holds an ad, and
 * destroy() detaches its callbacks and drops it.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ads.adapters.InterstitialAdListenerAdapter;

import app.failure.AdFailure;

import network.bidmachine.AdCallbackForwarder;
import network.bidmachine.AdContext;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.BaseInterstitialAd;
import network.bidmachine.FullscreenListenerAdapter;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class GamInterstitialAd extends BaseInterstitialAd {

    /**
     * Non-null means an ad is ready to show; destroy resets it to null, and a second destroy then
     * does nothing.
     */
    public AdManagerInterstitialAd interstitialAd;

    public GamInterstitialAd(c_2 codec, AdContext adContext, AdsFormat adsFormat,
            Waterfall.Configuration.AdUnit unit, b0_2 callbackAdapter) {
        super(codec, adContext, adsFormat, unit, callbackAdapter);
    }

    @Override
    public final void destroy() {
        AdManagerInterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
    }

    @Override
    public final void load(Context context, AdUnitResultHandler handler) {
        Waterfall.Configuration.AdUnit adUnit = this.unit;
        String adUnitId = adUnit.getAdUnitId();
        AdManagerAdRequest request = GamUtils.buildRequest(adUnit);
        // load returns at once; success or failure reaches the handler later through the adapter's
        // callbacks.
        AdManagerInterstitialAd.load(context, adUnitId, request,
                new InterstitialAdListenerAdapter(this, handler, 3));
    }

    @Override
    public final void show(Activity activity, FullscreenListenerAdapter fullscreenListenerAdapter) {
        if (interstitialAd != null) {
            // The content callback is installed before show, so events from this showing reach the
            // given listener.
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(fullscreenListenerAdapter, 0));
            interstitialAd.show(activity);
            return;
        }
        // Without an ad, the failure goes to the same listener instead of throwing, so callers see
        // a show failure either way.
        AdFailure failure = AdFailure.ofMessage("Internal GAM interstitial object is null or not loaded");
        ((AdCallbackForwarder) fullscreenListenerAdapter).notifyShowFailed(failure);
    }
}
