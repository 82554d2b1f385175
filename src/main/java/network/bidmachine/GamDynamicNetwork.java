/*
 * Sets up one FormatLoader per ad format described by the waterfall context. Every instance
 * created with the same config key shares one AppItem cache. The constructor reuses or creates
 * that AppItem in a static map, then builds loaders that share one EventConfig and one LoadStates.
 * startLoad starts a format's loader or flags it for reload. reportFailure releases a rejected ad
 * and reports the load failure to the mediation callback.
 */
package network.bidmachine;

import android.content.Context;

import com.appodeal.ads.adapters.iab.utils.c_2;

import ads.adapters.AdapterContract;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GamDynamicNetwork implements AdStatsRecord {

    /**
     * Process-wide map from config key to its shared AppItem, read and filled only under lock in
     * the constructor.
     */
    public static final HashMap<String, AppItem> instances = new HashMap<>();
    public static final Object lock = new Object();

    public final common.Logger logger;
    public final AtomicBoolean loading;
    public final AdapterContract callbacks;
    public final AppItem sharedAdCache;
    public final EnumMap<AdsFormat, FormatLoader> adsByFormat;

    public GamDynamicNetwork(Context context, c_2 networkConfig, Waterfall.Context waterfallContext, AdapterContract adapterContract) {
        String key = networkConfig.b;
        HashMap<String, AppItem> map = instances;
        // The map is read and filled under the lock, so only one AppItem is created and stored per key.
        AppItem appItem;
        synchronized (lock) {
            appItem = map.get(key);
            if (appItem == null) {
                appItem = new AppItem(key);
                map.put(key, appItem);
            }
        }
        this.logger = new common.Logger("GAMDynamicNetwork");
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.loading = atomicBoolean;
        this.callbacks = adapterContract;
        this.sharedAdCache = appItem;
        this.adsByFormat = new EnumMap<>(AdsFormat.class);
        EventConfig eventConfig = new EventConfigWrapper(waterfallContext.getEventConfig());
        // One EventConfig and one LoadStates are shared by every FormatLoader built below.
        LoadStates loadStates = new LoadStates();
        for (Waterfall.Configuration configuration : waterfallContext.getConfigurationsList()) {
            AdsFormat formatByRemoteName = AdsFormat.byRemoteName(configuration.getFormat());
            // Configurations with an unrecognised format name are skipped, so startLoad returns
            // false for them. If two configurations name the same format, the later loader
            // replaces the earlier one.
            if (formatByRemoteName != null) {
                this.adsByFormat.put(formatByRemoteName, new FormatLoader(context, networkConfig, formatByRemoteName, configuration, adapterContract, this, appItem, eventConfig, loadStates));
            }
        }
    }

    public static void reportFailure(AdCallbackForwarder adCallbackForwarder, InternalAd internalAd, common.AdError adError) {
        // internalAd is null when no reserved ad was found. Otherwise it is released with true
        // only for Shown or Expired.
        if (internalAd != null) {
            AdState adState = internalAd.state;
            internalAd.release(adState != null && adState.ordinal() >= AdState.Shown.ordinal());
        }
        adCallbackForwarder.callback.onAdLoadFailed(adError);
    }

    /**
     * Returns true whenever the format has a loader, even when nothing new starts.
     */
    public final boolean startLoad(AdsFormat adsFormat, boolean z) {
        FormatLoader formatLoader = this.adsByFormat.get(adsFormat);
        if (formatLoader == null) {
            return false;
        }
        AtomicBoolean active = formatLoader.active;
        // compareAndSet lets exactly one caller start an idle loader: active set, attempts zeroed,
        // load called. If the loader is already loading, z is true and active is false, a reload
        // is flagged instead. Any other case changes nothing.
        if (formatLoader.loading.compareAndSet(false, true)) {
            active.set(true);
            formatLoader.attempts.set(0);
            formatLoader.load();
        } else if (z && !active.get()) {
            formatLoader.reloadRequested.set(true);
        }
        return true;
    }
}
