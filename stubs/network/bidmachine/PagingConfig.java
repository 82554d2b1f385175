// Stands in for BidMachine's renamed interstitial network ad (not served), the fullscreen ad that a
// format 0 controller shows.
package network.bidmachine;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class PagingConfig extends InternalFullscreenAd {
    public PagingConfig(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }
}
