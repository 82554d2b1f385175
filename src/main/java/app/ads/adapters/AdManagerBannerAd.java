/*
 * Google Ad Manager banner adapter. load creates a full-size AdManagerAdView, wires in an
 * AdListenerAdapter that carries this object and the caller's Dispatcher, sets the size and then
 * starts the request. destroy tears the view down. The view field is the only mutable state: it is
 * null before load and again after destroy.
 */
package app.ads.adapters;

import adnetwork.AdUnit;
import adnetwork.AdapterParams;
import adnetwork.NetworkAd;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.dispatch4.Dispatcher;

import io.bidmachine.AdsFormat;

/**
 * One banner slot backed by an AdManagerAdView. AdRequestFactory builds the request; variant is
 * passed on to the listener.
 */
public final class AdManagerBannerAd extends NetworkAd {

    /**
     * Chosen by AdapterFactory from the format: BANNER, MEDIUM_RECTANGLE or LEADERBOARD.
     */
    public final AdSize adSize;
    /**
     * Null until load and again after destroy; AdListenerAdapter reaches this object rather than
     * the view.
     */
    public AdManagerAdView adManagerView;
    /**
     * Set by AdapterFactory to 0, 1 or 2.
     */
    public final int variant;

    public AdManagerBannerAd(
            AdapterParams baseAdapterProvider,
            AdsFormat adsFormat,
            AdUnit networkAdUnitProvider,
            AdSize adSize,
            int variant
    ) {
        super(
                baseAdapterProvider,
                adsFormat,
                networkAdUnitProvider);
        this.variant = variant;
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        // Each branch destroys the view and then clears the field, so a second destroy, or a
        // destroy before load, does nothing.
        switch (this.variant) {
            case 0:
                if (this.adManagerView != null) {
                    this.adManagerView.destroy();
                    this.adManagerView = null;
                }
                break;
            case 1:
                if (this.adManagerView != null) {
                    this.adManagerView.destroy();
                    this.adManagerView = null;
                }
                break;
            default:
                if (this.adManagerView != null) {
                    this.adManagerView.destroy();
                    this.adManagerView = null;
                }
                break;
        }
    }

    @Override
    public final void load(Context context, Dispatcher dispatcher) {
        // Layout params of -1 by -1 are MATCH_PARENT in both directions, so the view fills its
        // parent. The listener and size are set before loadAd, so they are in place when the
        // request starts.
        switch (variant) {
            case 0:
                this.adManagerView = new AdManagerAdView(context);
                this.adManagerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.adManagerView.setAdUnitId(this.adUnit.adUnitId);
                this.adManagerView.setAdListener(new AdListenerAdapter(this, dispatcher, 0));
                this.adManagerView.setAdSize(this.adSize);
                this.adManagerView.loadAd(AdRequestFactory.create(this.config, this.adUnit));
                return;
            // Variant 1 differs only in its listener variant.
            case 1:
                this.adManagerView = new AdManagerAdView(context);
                this.adManagerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.adManagerView.setAdUnitId(this.adUnit.adUnitId);
                this.adManagerView.setAdListener(new AdListenerAdapter(this, dispatcher, 1));
                this.adManagerView.setAdSize(this.adSize);
                this.adManagerView.loadAd(AdRequestFactory.create(this.config, this.adUnit));
                return;
            // Any variant other than 0 or 1 uses listener variant 2.
            default:
                this.adManagerView = new AdManagerAdView(context);
                this.adManagerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.adManagerView.setAdUnitId(this.adUnit.adUnitId);
                this.adManagerView.setAdListener(new AdListenerAdapter(this, dispatcher, 2));
                this.adManagerView.setAdSize(this.adSize);
                this.adManagerView.loadAd(AdRequestFactory.create(this.config, this.adUnit));
                return;
        }
    }
}
