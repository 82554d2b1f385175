// Stands in for BidMachine's renamed network ad (not served): the waterfall ad unit that it loads.
package network.bidmachine;

import io.bidmachine.protobuf.Waterfall;

public class InternalAd {
    public final Waterfall.Configuration.AdUnit adUnit;

    public InternalAd(final Waterfall.Configuration.AdUnit adUnit) {
        this.adUnit = adUnit;
    }
}
