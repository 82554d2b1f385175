// Stands in for BidMachine's renamed loader of one ad format of a network (not served): the format's
// WaterfallManager, also active while a load it was asked for runs, and asked to load again when a
// load is requested during one. load runs a waterfall pass over the ad units of its configuration
// (the latest that a refresh brought), one ad at a time, into the network's shared cache, keeping as
// many ads as the configuration says.
package network.bidmachine;

import android.content.Context;

import ads.adapters.AdapterContract;

import com.appodeal.ads.adapters.iab.utils.c_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FormatLoader extends WaterfallManager {
    public final AtomicBoolean active = new AtomicBoolean(false);
    public final AtomicBoolean reloadRequested = new AtomicBoolean(false);
    public final c_2 network;
    public final AdapterContract adapter;
    public final EventConfig eventConfig;

    public FormatLoader(Context context, c_2 network, AdsFormat format, Waterfall.Configuration configuration,
            AdapterContract adapter, GamDynamicNetwork owner, AppItem cache, EventConfig eventConfig, LoadStates loadStates) {
        super(context, format, cache, configuration);
        this.network = network;
        this.adapter = adapter;
        this.eventConfig = eventConfig;
    }

    public void load() {
        final Waterfall.Configuration current = configuration;
        new WaterfallLoader(context, network, format, adapter, new WaterfallListenerImpl(), cache,
                new WaterfallEventTrackerImpl(eventConfig), new DelayedTaskScheduler(), current.getWaterfallId(),
                new LinkedList<>(current.getAdUnitsList()), current.getLoadCount(), new WaterfallOwner(this)).run();
    }
}
