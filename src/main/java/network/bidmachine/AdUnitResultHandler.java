/*
 * Turns the outcome of loading one waterfall ad unit into tracking events, a stored result, cache
 * changes and the next waterfall step. On failure it releases the ad and asks the loader to
 * continue after the unit's sleep time. On success it puts the ad into the shared per-key AppItem,
 * possibly evicting a cheaper cached ad. It then marks the owner loaded, resets its attempt count
 * and continues the waterfall.
 */
package network.bidmachine;

import com.explorestack.protobuf.UInt32Value;

import common.AdError;

import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;

public final class AdUnitResultHandler {

    public final WaterfallLoader eventTracker;

    public AdUnitResultHandler(WaterfallLoader waterfallLoader) {
        this.eventTracker = waterfallLoader;
    }

    public final void reportLoadFailure(InternalAd internalAd, AdError adError) {
        Waterfall.Configuration.AdUnit adUnit = internalAd.adUnit;
        WaterfallLoader waterfallLoader = this.eventTracker;
        // The finish event is sent before the loss event, and both are sent before the result is
        // stored and the ad is released.
        waterfallLoader.trackEvent(TrackEventType.AdUnitLoadFinish, adUnit, internalAd, adError);
        waterfallLoader.trackEvent(TrackEventType.AdUnitLoss, internalAd.adUnit, internalAd, null);
        waterfallLoader.addResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_ERROR, null, adError);
        AdState adState = internalAd.state;
        // The flag is true only for ads in Shown or Expired, the states ordered at or after Shown.
        internalAd.release(adState != null && adState.ordinal() >= AdState.Shown.ordinal());
        // With no sleepTimeAfter the next unit is requested with 0L. A sleep value of 500 is
        // passed on as 500L.
        UInt32Value sleepTime = adUnit.hasSleepTimeAfter() ? adUnit.getSleepTimeAfter() : null;
        waterfallLoader.loadNext(sleepTime != null ? (long) sleepTime.getValue() : 0L);
    }

    public final void reportLoadSuccess(InternalAd internalAd, LoadResult adResult) {
        WaterfallLoader waterfallLoader = this.eventTracker;
        waterfallLoader.trackEvent(TrackEventType.AdUnitLoadFinish, internalAd.adUnit, internalAd, null);
        waterfallLoader.trackEvent(TrackEventType.AdUnitWin, internalAd.adUnit, internalAd, null);
        waterfallLoader.addResult(internalAd.adUnit, Waterfall.Result.AdUnit.Status.STATUS_SUCCESS, adResult, null);
        AppItem appItem = waterfallLoader.cache;
        int i = waterfallLoader.loadCount;
        InternalAd dequeuedAd = null;
        // The size check, the eviction and the insert all run under the cache lock. Concurrent
        // results for the same format therefore see a consistent count.
        synchronized (appItem.lock) {
            boolean keepAd = true;
            // When the format already holds loadCount ads, an equal or higher price evicts the
            // cheapest. For example, with loadCount 2, two cached ads and a cheapest price of 1.5,
            // a new ad at 2.0 replaces the 1.5 ad, while one at 1.0 is not cached. If peekCheapest
            // gives null, the new ad is not cached.
            if (appItem.size(internalAd.format) >= i) {
                InternalAd cheapestAd = appItem.peekCheapest(internalAd.format);
                if (cheapestAd == null || cheapestAd.adUnit.getPrice() > internalAd.adUnit.getPrice()) {
                    // the cache is full; the new ad is kept only in place of a cheaper one
                    keepAd = false;
                } else {
                    core.TaskRunner.log(appItem.logger, new CheapestUnitNotifier(cheapestAd, 0));
                    appItem.remove(cheapestAd);
                    dequeuedAd = cheapestAd;
                }
            }
            if (keepAd) {
                appItem.add(internalAd);
            }
        }
        // The evicted ad is tracked and released only after the lock is left, using the same
        // Shown-or-later release flag.
        if (dequeuedAd != null) {
            waterfallLoader.trackEvent(TrackEventType.AdUnitCheapestDequeued, dequeuedAd.adUnit, dequeuedAd, null);
            AdState adState = dequeuedAd.state;
            dequeuedAd.release(adState != null && adState.ordinal() >= AdState.Shown.ordinal());
        }
        // Setting loaded and zeroing attempts happens before loadNext, which is passed null rather
        // than a sleep value.
        WaterfallOwner waterfallOwner = this.eventTracker.owner;
        waterfallOwner.loaded.set(true);
        waterfallOwner.loader.attempts.set(0);
        this.eventTracker.loadNext(null);
    }
}
