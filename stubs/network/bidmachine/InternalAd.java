// Stands in for BidMachine's renamed network ad (not served): the waterfall ad unit that it loads
// for a format, its state, its adapter's params and the response that it loaded with. The waterfall
// loader names it AdapterEntry. Releasing it destroys it. A full-screen controller that shows it
// sets the listener that its events go to.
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
    public volatile WeakReference<DependencyContainer> listener;

    public InternalAd(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        this.format = format;
        this.adUnit = adUnit;
    }

    /** Destroys the ad; one that was shown stays Shown, any other one is Expired. */
    public void release(final boolean shown) {
        destroy();
        state = shown ? AdState.Shown : AdState.Expired;
    }

    /** Gives up the ad before it is shown: it is released as not shown. */
    public void cancel() {
        release(false);
    }

    /** Frees what the network's ad holds; an ad of a network overrides it. */
    public void destroy() {
    }
}
