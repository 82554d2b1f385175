// Stands in for BidMachine's renamed network ad base (not served): the InternalAd that an adapter
// creates for an ad unit, which loads itself and reports to the waterfall's result handler.
package network.bidmachine;

import android.content.Context;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class NetworkAd extends InternalAd {
    public NetworkAd(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }

    public abstract void load(Context context, AdUnitResultHandler handler);
}
