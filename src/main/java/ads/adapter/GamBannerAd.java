/*
 * Loads and owns one Google Ad Manager banner view for an ad unit from the waterfall
 * configuration. load() builds the view, wires the load listener and the paid-event listener, then
 * starts the request built by GamUtils. destroy() unhooks and destroys the view, and getAdView()
 * returns null before load and after destroy.
 */
package ads.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.ads.adapters.AdListenerAdapter;

import network.bidmachine.AdContext;
import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.BaseBannerAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class GamBannerAd extends BaseBannerAd {

    /**
     * Null until load and again after destroy; getAdView hands out this same reference.
     */
    public AdManagerAdView adView;
    public final AdSize adSize;

    public GamBannerAd(c_2 codec, AdContext adContext, AdsFormat adsFormat,
            Waterfall.Configuration.AdUnit unit, b0_2 callbackAdapter,
            AdSize adSize) {
        super(codec, adContext, adsFormat, unit, callbackAdapter);
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        BaseAdView adView = this.adView;
        if (adView != null) {
            // The paid listener is detached before the view is destroyed, and the field is nulled
            // so a second destroy does nothing.
            adView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final AdManagerAdView getAdView() {
        return adView;
    }

    @Override
    public final void load(Context context, AdUnitResultHandler handler) {
        AdManagerAdView adView = new AdManagerAdView(context);
        this.adView = adView;
        // -1 is MATCH_PARENT, so the view fills its parent in both directions.
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        AdManagerAdView view = this.adView;
        Waterfall.Configuration.AdUnit adUnit = this.unit;
        view.setAdUnitId(adUnit.getAdUnitId());
        // Both listeners are attached before loadAd, so no callback from this load is missed.
        this.adView.setAdListener(new AdListenerAdapter(this, handler, 3));
        this.adView.setOnPaidEventListener(new BannerPaidEventListener(this));
        this.adView.setAdSize(this.adSize);
        this.adView.loadAd(GamUtils.buildRequest(adUnit));
    }
}
