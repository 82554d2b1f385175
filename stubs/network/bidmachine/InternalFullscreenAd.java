// Stands in for BidMachine's renamed fullscreen network ad (not served): a network ad that shows
// itself in an activity, reporting its events to the listener, with the local extras that its
// controller hands the SDK.
package network.bidmachine;

import android.app.Activity;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.HashMap;
import java.util.Map;

public abstract class InternalFullscreenAd extends NetworkAd {
    public final Map<String, Object> localExtras = new HashMap<>();

    public InternalFullscreenAd(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
    }

    public InternalFullscreenAd(final c_2 network, final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit, final b0_2 callback) {
        super(network, format, adUnit, callback);
    }

    /** Shows the loaded ad; its events go to the listener. */
    public abstract void show(Activity activity, FullscreenListenerAdapter listener);
}
