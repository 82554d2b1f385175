// Stands in for BidMachine's renamed fullscreen network ad (not served): a network ad that shows
// itself in an activity, with the local extras that its controller hands the SDK.
package network.bidmachine;

import android.app.Activity;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.HashMap;
import java.util.Map;

public abstract class InternalFullscreenAd extends NetworkAd {
    public final Map<String, Object> localExtras = new HashMap<>();

    public InternalFullscreenAd(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }

    public abstract void show(Activity activity);
}
