// Stands in for BidMachine's renamed banner network ad base (not served), under the name that one of
// the Ad Manager adapter copies extends: a NetworkAd.
package network.bidmachine;

import android.view.View;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;


public abstract class BaseBannerAd extends NetworkAd {
    protected BaseBannerAd(final c_2 network, final AdContext params, final AdsFormat adsFormat, final Waterfall.Configuration.AdUnit unit, final b0_2 callback) {
        super(network, adsFormat, unit, callback);
    }

    /** The banner's view, null before load and after destroy. */
    public abstract View getAdView();
}
