// Stands in for BidMachine's renamed rewarded network ad (not served), the fullscreen ad that
// a controller of any other format shows; the Ad Manager adapter copies' rewarded bases extend it.
package network.bidmachine;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class ConnectionStateStore extends InternalFullscreenAd {
    public ConnectionStateStore(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }

    public ConnectionStateStore(final c_2 network, final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit, final b0_2 callback) {
        super(network, format, adUnit, callback);
    }
}
