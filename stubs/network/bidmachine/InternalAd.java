// Stands in for BidMachine's renamed network ad (not served): the waterfall ad unit that it loads
// for a format, its state, its adapter's params, the response that it loaded with and the listener
// that its events go to (held weakly). The waterfall loader names it AdapterEntry. Releasing it
// destroys it.
package network.bidmachine;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class InternalAd {
    public final AdsFormat format;
    public final Waterfall.Configuration.AdUnit adUnit;
    public final Map<String, Object> params = new HashMap<>();
    public volatile AdState state = AdState.Idle;
    public volatile LoadResult response;
    public WeakReference<AdCallbackForwarder> listener;

    public InternalAd(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        this.format = format;
        this.adUnit = adUnit;
    }

    /** Destroys the ad; one that was shown stays Shown, any other one is Expired. */
    public void release(final boolean shown) {
        destroy();
        state = shown ? AdState.Shown : AdState.Expired;
    }

    /** Stops a load in flight: the ad goes back to Idle. */
    public void cancel() {
        if (state == AdState.Loading) {
            state = AdState.Idle;
        }
    }

    /** Frees what the network's ad holds; an ad of a network overrides it. */
    public void destroy() {
    }
}
