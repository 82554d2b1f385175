/*
 * Loads and holds one Ad Manager banner view of a fixed AdSize. load creates the view, wires the
 * load listener and the paid-event listener, then requests an ad built from the ad unit. destroy
 * detaches the paid listener, destroys the view and clears the field, so getAdView returns null
 * until the next load.
 */
package app.ads.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.ads.adapters.AdListenerAdapter;

import network.bidmachine.AdNetworkParams;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.BannerNetworkAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class GamBanner extends BannerNetworkAd {
    public final AdSize adSize;
    public AdManagerAdView adView;

    public GamBanner(com.appodeal.ads.adapters.iab.utils.c_2 envelope, AdNetworkParams params, AdsFormat format, Waterfall.Configuration.AdUnit adUnit, b0_2 callback, AdSize adSize) {
        super(envelope, params, format, adUnit, callback);
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        if (adView != null) {
            // Detaching the paid listener first means no further revenue events are forwarded to
            // this banner once it is destroyed.
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public final void load(Context context, AdUnitResultHandler adUnitResultHandler) {
        adView = new AdManagerAdView(context);
        // The view fills its parent in both directions.
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setAdUnitId(adUnit.getAdUnitId());

        adView.setAdListener(new AdListenerAdapter(this, adUnitResultHandler, 4));

        adView.setOnPaidEventListener(new BannerPaidListener(this));

        // The size must be set before loadAd is called, because the view needs it for the request.
        adView.setAdSize(adSize);
        adView.loadAd(GamRequests.createAdRequest(adUnit));
    }

    @Override
    public final AdManagerAdView getAdView() {
        return adView;
    }
}
