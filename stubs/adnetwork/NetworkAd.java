// Stands in for BidMachine's renamed network ad of another generation (not served), which the Ad
// Manager banner of app/ads/adapters extends: it loads for a dispatcher, reports to its listener,
// and is marked loaded when its network says so.
package adnetwork;

import android.content.Context;

import app.dispatch4.Dispatcher;

import io.bidmachine.AdsFormat;
import io.bidmachine.ExpirationHandler;

public abstract class NetworkAd implements ExpirationHandler.Listener {
    public final AdapterParams config;
    public final AdsFormat adsFormat;
    public final AdUnit adUnit;
    public AdCallback listener;
    public boolean loaded;

    protected NetworkAd(final AdapterParams config, final AdsFormat adsFormat, final AdUnit adUnit) {
        this.config = config;
        this.adsFormat = adsFormat;
        this.adUnit = adUnit;
    }

    public abstract void load(Context context, Dispatcher dispatcher);

    public abstract void destroy();

    public AdCallback getListener() {
        return listener;
    }

    public void notifyLoaded() {
        loaded = true;
    }
}
