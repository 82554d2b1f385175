// Stands in for BidMachine's older GAM adapter's Ad Manager interstitial (a network ad of variant 0, 1 or 2) under the
// renamed name app.ads.adapters.AdManagerInterstitialAd, which AdapterFactory builds: a plain ad that is loaded at once
// and tells its dispatcher so; destroy drops it.
package app.ads.adapters;

import adnetwork.AdUnit;
import adnetwork.AdapterParams;
import adnetwork.NetworkAd;

import android.content.Context;

import app.dispatch4.Dispatcher;

import io.bidmachine.AdsFormat;

public final class AdManagerInterstitialAd extends NetworkAd {
    public final int variant;

    public AdManagerInterstitialAd(AdapterParams config, AdsFormat adsFormat, AdUnit adUnit, int variant) {
        super(config, adsFormat, adUnit);
        this.variant = variant;
    }

    @Override
    public void load(Context context, Dispatcher dispatcher) {
        notifyLoaded();
        dispatcher.releaseLatchAgain();
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
