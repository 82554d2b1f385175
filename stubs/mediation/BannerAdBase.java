// Stands in for BidMachine's renamed banner network ad base (not served), under the name that one of
// the Ad Manager adapter copies extends: a NetworkAd.
package mediation;

import android.view.View;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import network.bidmachine.NetworkAd;

public abstract class BannerAdBase extends NetworkAd {
    protected BannerAdBase(final c_2 network, final AdRequestParams params, final AdsFormat adsFormat, final Waterfall.Configuration.AdUnit unit, final b0_2 callback) {
        super(network, adsFormat, unit, callback);
    }

    /** The banner's view, null before load and after destroy. */
    public abstract View getAdView();
}
