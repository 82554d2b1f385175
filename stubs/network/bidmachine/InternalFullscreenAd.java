// Stands in for BidMachine's renamed full-screen network ad (not served): a NetworkAd that shows
// over an activity, reporting to its listener; its local extras go to the SDK's controller.
package network.bidmachine;

import android.app.Activity;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

public abstract class InternalFullscreenAd extends NetworkAd {
    public Map<String, Object> localExtras;

    protected InternalFullscreenAd(final c_2 network, final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit, final b0_2 callback) {
        super(network, format, adUnit, callback);
    }

    /** Shows the loaded ad; its events go to the listener. */
    public abstract void show(Activity activity, FullscreenListenerAdapter listener);
}
