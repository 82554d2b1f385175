// Stands in for BidMachine's renamed rewarded network ad (not served), the fullscreen ad that a
// controller of any other format shows.
package network.bidmachine;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class ConnectionStateStore extends InternalFullscreenAd {
    public ConnectionStateStore(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }
}
