// Stands in for BidMachine's renamed network ad base (not served): the InternalAd that an adapter
// creates for an ad unit, which loads itself and reports to the waterfall's result handler. Its
// network's paid events set its estimated price, its load its result (it is then Loaded); post
// hands a task to the main thread, dispatch runs it at once. As an ad that can expire it is an
// ExpirationHandler's Listener.
package network.bidmachine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import forwarding.ForwardedAdListener;

import io.bidmachine.AdsFormat;
import io.bidmachine.ExpirationHandler;
import io.bidmachine.protobuf.Waterfall;

public abstract class NetworkAd extends InternalAd implements ExpirationHandler.Listener {
    public c_2 network;
    public Waterfall.Configuration.AdUnit unit;
    public b0_2 callback;
    public volatile Waterfall.Result.EstimatedPrice estimatedPrice;

    public NetworkAd(final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit) {
        super(format, adUnit);
        this.unit = adUnit;
    }

    /** The ad of a network adapter: its network's config, format, ad unit and MRAID controller. */
    public NetworkAd(final c_2 network, final AdsFormat format, final Waterfall.Configuration.AdUnit adUnit, final b0_2 callback) {
        this(format, adUnit);
        this.network = network;
        this.callback = callback;
    }

    public abstract void load(Context context, AdUnitResultHandler handler);

    /** The listener that a full-screen controller set, if it is still there. */
    public ForwardedAdListener getListener() {
        final java.lang.ref.WeakReference<DependencyContainer> reference = listener;
        return reference != null ? reference.get() : null;
    }

    public void setEstimatedPrice(final Waterfall.Result.EstimatedPrice estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    /** Keeps what the load gave: the ad is loaded. */
    public void setResult(final LoadResult result) {
        this.response = result;
        this.state = AdState.Loaded;
    }

    public void post(final Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void dispatch(final Runnable task) {
        task.run();
    }
}
