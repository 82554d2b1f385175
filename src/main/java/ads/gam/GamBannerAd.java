/*
 * Loads and owns one Google Ad Manager banner view at a fixed size chosen by the adapter. load
 * builds a fresh view, wires the load listener and paid-event listener, then requests an ad;
 * getAdView exposes that view for display, and destroy tears it down. The view field is null
 * before load and after destroy.
 */
package ads.gam;

import android.content.Context;
import android.view.ViewGroup;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.ads.adapters.AdListenerAdapter;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import mediation.AdRequestParams;
import network.bidmachine.AdUnitResultHandler;
import mediation.BannerAdBase;

public final class GamBannerAd extends BannerAdBase {
    /**
     * Replaced on every load; getAdView returns null until load runs and again after destroy.
     */
    public AdManagerAdView adView;
    public final AdSize adSize;

    public GamBannerAd(c_2 iabUtils, AdRequestParams baseRequestParams, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, b0_2 mraidComponent, AdSize adSize) {
        super(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent);
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        AdManagerAdView adManagerAdView = this.adView;
        if (adManagerAdView != null) {
            // The paid-event listener is cleared before destroying so no revenue event reaches
            // this object afterwards.
            adManagerAdView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void load(Context context, AdUnitResultHandler adUnitResultHandler) {
        this.adView = new AdManagerAdView(context);
        // Both dimensions are -1, which is MATCH_PARENT, so the view fills its container.
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adView.setAdUnitId(this.adUnit.getAdUnitId());
        this.adView.setAdListener(new AdListenerAdapter(this, adUnitResultHandler, 5));
        this.adView.setOnPaidEventListener(new BannerPaidEventListener(this));
        this.adView.setAdSize(this.adSize);
        // Listeners and size are all set before loadAd, because the request starts immediately and
        // callbacks or sizing set later could miss the load.
        this.adView.loadAd(AdRequestUtils.buildRequest(this.adUnit));
    }

    @Override
    public final AdManagerAdView getAdView() {
        return this.adView;
    }
}
