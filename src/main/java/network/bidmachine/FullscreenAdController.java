/*
 * Serves a fullscreen ad that the waterfall has already loaded and reserved in the shared AppItem
 * cache. loadAd finds the reserved InternalAd for the given NetworkAdUnit and checks that its type
 * matches the format. It then attaches a listener adapter and keeps the ad. showAd checks the
 * activity, the ad, its state and the listener before posting a ShowTask. dispose releases the ad,
 * and cancel forwards to it. The ad and listener fields carry state between these calls, so showAd
 * succeeds only after a loadAd that found a matching ad.
 */
package network.bidmachine;

import android.app.Activity;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;
import io.bidmachine.q1_2;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class FullscreenAdController extends mediation.AdController {

    /**
     * Declared as the interface, but loadAd casts it to GamDynamicNetwork to reach its
     * sharedAdCache and logger.
     */
    public final AdStatsRecord network;
    /**
     * Chooses the branch in loadAd, dispose and showAd. Format 0 accepts only PagingConfig ads;
     * any other value accepts only ConnectionStateStore ads. dispose and showAd do the same work
     * in both branches.
     */
    public final int format;
    /**
     * Set only by a successful loadAd and cleared by dispose. Null makes showAd fail, and makes
     * cancel, dispose and getLocalExtras do nothing or return null.
     */
    public InternalFullscreenAd ad;
    /**
     * Strong reference to the adapter. The ad holds it only through a WeakReference, so this field
     * keeps it reachable until dispose clears it.
     */
    public FullscreenListenerAdapter listener;

    public FullscreenAdController(GamDynamicNetwork network, int kind) {
        super();
        this.format = kind;
        this.network = network;
    }

    @Override
    public final Map getLocalExtras() {
        InternalFullscreenAd internalFullscreenAd = this.ad;
        // Null before a successful loadAd and after dispose.
        return internalFullscreenAd != null ? internalFullscreenAd.localExtras : null;
    }

    @Override
    public final void loadAd(ContextProvider contextProvider, mediation.AdCallback adCallback, mediation.AdRequest adRequest, mediation.AdData adData, NetworkAdUnit networkAdUnit) {
        switch (format) {
            case 0:
                mediation.AdShowListener adShowListener = (mediation.AdShowListener) adCallback;
                mediation.AdRequestConfig adRequestConfig = (mediation.AdRequestConfig) adRequest;
                // The adapter is created and stored before the lookup, so the failure paths below
                // can report through its callback.
                FullscreenListenerAdapter fullscreenListenerAdapter = new FullscreenListenerAdapter(adShowListener, this);
                this.listener = fullscreenListenerAdapter;

                GamDynamicNetwork gamDynamicNetwork = (GamDynamicNetwork) this.network;
                // Reserved ads are matched by the NetworkAdUnit that mediation passes in. A null
                // result is logged with code 0 and reported as a load failure without releasing
                // anything.
                InternalAd reservedAd = gamDynamicNetwork.sharedAdCache.findReserved(networkAdUnit);
                if (reservedAd == null) {
                    core.TaskRunner.log(gamDynamicNetwork.logger, new SettingsCompanion(networkAdUnit, 0));
                    GamDynamicNetwork.reportFailure(fullscreenListenerAdapter, null, common.AdError.withMessage("Can't find reserved InternalAd by NetworkAdUnit"));
                } else if (reservedAd instanceof PagingConfig) {
                    // The listener is attached before the ad is stored, so events from the ad
                    // reach this adapter.
                    reservedAd.listener = new WeakReference<>(fullscreenListenerAdapter);
                    InternalFullscreenAd internalFullscreenAd = (PagingConfig) reservedAd;
                    this.ad = internalFullscreenAd;
                    ((q1_2) adShowListener).c();
                } else {
                    // A reserved ad of the wrong type is released by reportFailure, with the
                    // Shown-or-later flag, before onAdLoadFailed is called.
                    GamDynamicNetwork.reportFailure(fullscreenListenerAdapter, reservedAd, common.AdError.withMessage("InternalAd object has an incompatible ad type"));
                }
                return;
            default:
                mediation.AdShowListener adShowListener2 = (mediation.AdShowListener) adCallback;
                mediation.AdRequestConfig adRequestConfig2 = (mediation.AdRequestConfig) adRequest;
                FullscreenListenerAdapter fullscreenListenerAdapter2 = new FullscreenListenerAdapter(adShowListener2, this);
                this.listener = fullscreenListenerAdapter2;

                GamDynamicNetwork gamDynamicNetwork2 = (GamDynamicNetwork) this.network;
                InternalAd reservedAd2 = gamDynamicNetwork2.sharedAdCache.findReserved(networkAdUnit);
                if (reservedAd2 == null) {
                    // Same steps as format 0 except for the log code 2 and the accepted ad type.
                    core.TaskRunner.log(gamDynamicNetwork2.logger, new SettingsCompanion(networkAdUnit, 2));
                    GamDynamicNetwork.reportFailure(fullscreenListenerAdapter2, null, common.AdError.withMessage("Can't find reserved InternalAd by NetworkAdUnit"));
                } else if (reservedAd2 instanceof ConnectionStateStore) {
                    reservedAd2.listener = new WeakReference<>(fullscreenListenerAdapter2);
                    InternalFullscreenAd internalFullscreenAd2 = (ConnectionStateStore) reservedAd2;
                    this.ad = internalFullscreenAd2;
                    ((q1_2) adShowListener2).c();
                } else {
                    GamDynamicNetwork.reportFailure(fullscreenListenerAdapter2, reservedAd2, common.AdError.withMessage("InternalAd object has an incompatible ad type"));
                }
        }
    }

    @Override
    public final void dispose() {
        switch (format) {
            case 0:
                // The listener is dropped even when no ad is held.
                this.listener = null;
                InternalAd internalAd = this.ad;
                if (internalAd != null) {
                    AdState adState = internalAd.state;
                    // Released once, with true only for Shown or Expired. Clearing the field makes
                    // a second dispose do nothing.
                    internalAd.release(adState != null && adState.ordinal() >= AdState.Shown.ordinal());
                    this.ad = null;
                }
                return;
            default:
                this.listener = null;
                InternalAd internalAd2 = this.ad;
                if (internalAd2 != null) {
                    AdState adState2 = internalAd2.state;
                    internalAd2.release(adState2 != null && adState2.ordinal() >= AdState.Shown.ordinal());
                    this.ad = null;
                    return;
                }
        }
    }

    @Override
    public final void cancel() {
        InternalAd internalAd = this.ad;
        if (internalAd != null) {
            // Without a held ad, cancel does nothing.
            internalAd.cancel();
        }
    }

    @Override
    public final void showAd(ContextProvider contextProvider, mediation.AdShowListener adShowListener, RendererConfiguration rendererConfiguration) {
        // Checks run in order: activity, ad, expiry, loaded state, listener. The first failure is
        // reported through onAdShowFailed and nothing is thrown.
        final Activity activity = contextProvider.getActivity();
        if (activity == null) {
            adShowListener.onAdShowFailed(common.AdError.withMessage("Activity is null"));
            return;
        }
        InternalAd internalAd = this.ad;
        if (internalAd == null) {
            adShowListener.onAdShowFailed(common.AdError.withMessage("Fullscreen object is null"));
            return;
        }
        if (internalAd.state == AdState.Expired) {
            adShowListener.onAdShowFailed(common.AdError.withMessage("Fullscreen object is expired"));
            return;
        }
        // Only Loaded ads are shown. Idle, Loading, Showing and Shown all fail as not loaded,
        // while Expired has its own message above.
        if (this.ad.state == AdState.Loaded) {
            switch (format) {
                case 0:
                    FullscreenListenerAdapter fullscreenListenerAdapter = this.listener;
                    if (fullscreenListenerAdapter != null) {
                        InternalFullscreenAd internalFullscreenAd = this.ad;
                        // The show runs later on the task queue, not inline. The ShowTask gets the
                        // ad, the activity and the adapter, with kind 0 in both branches.
                        core.TaskQueue.post(new ShowTask(internalFullscreenAd, activity, fullscreenListenerAdapter, 0));
                        return;
                    }
                    adShowListener.onAdShowFailed(common.AdError.withMessage("Fullscreen listener is null"));
                    return;
                default:
                    FullscreenListenerAdapter fullscreenListenerAdapter2 = this.listener;
                    if (fullscreenListenerAdapter2 != null) {
                        InternalFullscreenAd internalFullscreenAd2 = this.ad;
                        core.TaskQueue.post(new ShowTask(internalFullscreenAd2, activity, fullscreenListenerAdapter2, 0));
                        return;
                    }
                    adShowListener.onAdShowFailed(common.AdError.withMessage("Fullscreen listener is null"));
            }
        } else {
            adShowListener.onAdShowFailed(common.AdError.withMessage("Fullscreen object not loaded"));
        }
    }
}
