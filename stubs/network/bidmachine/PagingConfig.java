// Stands in for BidMachine's renamed interstitial network ad (not served), the fullscreen ad that
// a controller of format 0 shows; the Ad Manager adapter copies' interstitial bases extend it.
package network.bidmachine;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class PagingConfig extends InternalFullscreenAd {
    public PagingConfig(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }

    public PagingConfig(final c_2 network, final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit, final b0_2 callback) {
        super(network, format, adUnit, callback);
    }
}
