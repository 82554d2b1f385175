/*
 * Runs one deferred event or task per instance: the constructor captures an integer kind, a target
 * and a payload, and run() switches on the kind, casts target and payload to the types that kind
 * expects and applies the event. Paid-value kinds turn an AdValue into an estimated price and
 * store it on an ad. Load kinds store a LoadResult on the ad and report success, or wrap a
 * LoadAdError as an AdFailure and report failure, through the listener's AdUnitResultHandler.
 * Other kinds update bidding sessions, swap an output surface, fetch the audio manager or run a
 * guarded task. The caller must pair each kind with matching target and payload types, since run()
 * casts without checking.
 */
package ads.adapter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Surface;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.android.compat.AndroidCompat;

import app.ads.adapter.BannerPaidListener;
import app.ads.adapter.GamBanner;
import app.ads.adapter.InterstitialPaidListener;
import app.ads.adapter.GamInterstitial;
import app.ads.adapter.RewardedPaidListener;
import app.ads.adapter.GamRewarded;
import app.ads.adapter.GamRequests;

import app.ads.adapters.AdListenerAdapter;
import app.ads.adapters.InterstitialAdListenerAdapter;
import app.ads.adapters.RewardedAdListenerAdapter;

import app.ads.bridge.AdBridge;

import ads.gam.AdRequestUtils;

import app.bidding.ActionHolder;
import app.bidding.BidRequestHolder;

import app.failure.AdFailure;

import app.guard.RunGuard;

import app.keys.SessionKeyHolder;

import app.loader.UriLoader;

import app.ready.ReadyListener;

import app.response.BidResponse;

import app.router.BidResponseCallback;
import app.router.BidRouter;
import app.router.BidSession;

import app.session.SessionKey;
import app.session.SessionRegistry;

import app.settings.SettingsCompanion;

import app.state.ConnectionStateStore;

import io.appmetrica.analytics.impl.hp_2;
import io.bidmachine.protobuf.Waterfall;

import java.util.concurrent.CopyOnWriteArrayList;

import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.LoadResult;

/**
 * All three fields are final, so run() sees exactly the values captured when the event arrived,
 * however late it is invoked.
 */
public final class EventDispatcher implements Runnable {

    /**
     * Values 0 to 28 select an explicit case; any other value, negatives included, reaches the
     * default branch, which needs a RunGuard target and a Runnable payload.
     */
    public final int kind;
    /**
     * The object the event is applied to; its class is fixed by kind, and a mismatch fails with
     * ClassCastException at the first cast in run().
     */
    public final Object target;
    /**
     * The event data; in the load-success kinds (1, 5, 14, 16, 22, 26) it may be null, which
     * yields a null LoadResult rather than an error.
     */
    public final Object payload;

    public EventDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every case ends in return, so no branch falls through into the next.
        switch (kind) {
            case 0: {
                BannerPaidEventListener listener = (BannerPaidEventListener) target;
                AdValue adValue = (AdValue) payload;
                // The micros are kept unscaled: an AdValue of 1500000 micros in USD with precision
                // type 1 becomes value 1500000.0, currency USD, precision 1, which is then handed
                // to the banner's setEstimatedPrice.
                Waterfall.Result.EstimatedPrice ep = GamUtils.toEstimatedPrice(adValue);
                listener.banner.setEstimatedPrice(ep);
                return;
            }
            case 1: {
                InterstitialAdListenerAdapter listener = (InterstitialAdListenerAdapter) target;
                AdManagerInterstitialAd ad = (AdManagerInterstitialAd) payload;
                GamInterstitialAd iAd = (GamInterstitialAd) listener.ad;
                
                // Stays null when the SDK passed no ad, and that null is still stored on the ad
                // and reported as a success below.
                LoadResult result = null;
                if (ad != null) {
                    // Field-name chain that GamUtils walks by reflection from the loaded
                    // interstitial to the object holding its price fields; the rewarded cases use
                    // a different chain, so the two are not interchangeable.
                    String[] paths = {"zzc", "zza", "a", "a", "k", "ae"};
                    Waterfall.Result.EstimatedPrice ep = GamUtils.extractEstimatedPrice(ad, paths);
                    ResponseInfo ri = ad.getResponseInfo();
                    // The result pairs the reflected price, which is null when nothing could be
                    // read, with the text form of the ad's response info.
                    result = new LoadResult(ep, ri.toString());
                }
                // The result is stored on the ad before the handler is told, so the ad already
                // holds it when the success report arrives.
                iAd.setResult(result);
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                handler.reportLoadSuccess(iAd, result);
                return;
            }
            case 2: {
                InterstitialAdListenerAdapter listener = (InterstitialAdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                GamInterstitialAd iAd = (GamInterstitialAd) listener.ad;
                // Only the SDK error's code and message are carried over, tagged as a load
                // failure; the LoadAdError object itself is not kept.
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(iAd, failure);
                return;
            }
            // Built by InterstitialPaidEventListener; the same conversion as kind 0, but the price
            // goes to the interstitial that listener wraps.
            case 3: {
                InterstitialPaidEventListener listener = (InterstitialPaidEventListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = GamUtils.toEstimatedPrice(adValue);
                listener.interstitial.setEstimatedPrice(ep);
                return;
            }
            // Same handling as kind 2, but for the rewarded adapter, whose ad field must hold a
            // GamRewardedAd.
            case 4: {
                RewardedAdListenerAdapter listener = (RewardedAdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                GamRewardedAd rAd = (GamRewardedAd) listener.ad;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(rAd, failure);
                return;
            }
            case 5: {
                RewardedAdListenerAdapter listener = (RewardedAdListenerAdapter) target;
                RewardedAd ad = (RewardedAd) payload;
                GamRewardedAd rAd = (GamRewardedAd) listener.ad;
                
                LoadResult result = null;
                if (ad != null) {
                    // Rewarded ads use a shorter chain than interstitials; a chain that does not
                    // resolve only makes the price null and does not fail the load.
                    String[] paths = {"zzb", "zza", "b", "k", "ae"};
                    Waterfall.Result.EstimatedPrice ep = GamUtils.extractEstimatedPrice(ad, paths);
                    ResponseInfo ri = ad.getResponseInfo();
                    result = new LoadResult(ep, ri.toString());
                }
                rAd.setResult(result);
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                handler.reportLoadSuccess(rAd, result);
                return;
            }
            // Built by RewardedPaidEventListener; the price is stored on the rewarded ad that
            // listener wraps.
            case 6: {
                RewardedPaidEventListener listener = (RewardedPaidEventListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = GamUtils.toEstimatedPrice(adValue);
                listener.rewarded.setEstimatedPrice(ep);
                return;
            }
            case 7: {
                AdBridge bridge = (AdBridge) target;
                ActionHolder delegate = (ActionHolder) bridge.secondary;
                // null check on the delegate's action
                delegate.action.getClass();
                return;
            }
            case 8: {
                // BidRequestHolder is the target for both kind 8 and kind 9; they differ in
                // payload, a BidResponse here and a SessionKeyHolder in kind 9.
                BidRequestHolder holder = (BidRequestHolder) target;
                BidResponse response = (BidResponse) payload;
                int code = ConnectionStateStore.code;
                BidRouter router = holder.router;
                BidSession session = router.session;
                // The session's response is set before posting, so the callback is queued only
                // after the session already holds the same response it carries; 25 is passed to
                // post as given.
                session.response = response;
                session.handler.post(25, new BidResponseCallback(response));
                return;
            }
            case 9: {
                BidRequestHolder holder = (BidRequestHolder) target;
                SessionKeyHolder keyHolder = (SessionKeyHolder) payload;
                // only acquires and releases the holder's monitor
                synchronized (keyHolder) {
                }
                int code = ConnectionStateStore.code;
                BidRouter router = holder.router;
                BidSession session = router.session;
                SessionRegistry registry = session.registry;
                // createKey is called on every run with the registry's configured id, and that key
                // and the key holder are then sent to the registry's dispatch under code 1020.
                SessionKey sessionKey = registry.createKey(registry.config.id);
                registry.dispatch(sessionKey, 1020,
                        new hp_2(25, sessionKey, keyHolder));
                return;
            }
            case 10: {
                UriLoader loader = (UriLoader) target;
                Uri uri = (Uri) payload;
                // The flag is cleared before load is called, so load always runs with the loader
                // marked as not loading.
                loader.loading = false;
                loader.load(uri);
                return;
            }
            // Cases 11 to 18 repeat the banner, interstitial and rewarded handling for the
            // app.ads.adapter classes; the listener's owner or ad field must hold the matching
            // class from that package.
            case 11: {
                AdListenerAdapter listener = (AdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                GamBanner banner = (GamBanner) listener.owner;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(banner, failure);
                return;
            }
            case 12: {
                // Kinds 12, 15 and 18 convert with GamRequests.toEstimatedPrice instead of
                // GamUtils and write the price to the listener's owner.
                BannerPaidListener listener = (BannerPaidListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = GamRequests.toEstimatedPrice(adValue);
                listener.owner.setEstimatedPrice(ep);
                return;
            }
            case 13: {
                InterstitialAdListenerAdapter listener = (InterstitialAdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                GamInterstitial iAd = (GamInterstitial) listener.ad;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(iAd, failure);
                return;
            }
            case 14: {
                InterstitialAdListenerAdapter listener = (InterstitialAdListenerAdapter) target;
                AdManagerInterstitialAd ad = (AdManagerInterstitialAd) payload;
                GamInterstitial iAd = (GamInterstitial) listener.ad;
                
                LoadResult result = null;
                if (ad != null) {
                    String[] paths = {"zzc", "zza", "a", "a", "k", "ae"};
                    Waterfall.Result.EstimatedPrice ep = GamRequests.extractEstimatedPrice(ad, paths);
                    ResponseInfo ri = ad.getResponseInfo();
                    result = new LoadResult(ep, ri.toString());
                }
                iAd.setResult(result);
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                handler.reportLoadSuccess(iAd, result);
                return;
            }
            case 15: {
                InterstitialPaidListener listener = (InterstitialPaidListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = GamRequests.toEstimatedPrice(adValue);
                listener.owner.setEstimatedPrice(ep);
                return;
            }
            case 16: {
                RewardedAdListenerAdapter listener = (RewardedAdListenerAdapter) target;
                RewardedAd ad = (RewardedAd) payload;
                GamRewarded rAd = (GamRewarded) listener.ad;
                
                LoadResult result = null;
                if (ad != null) {
                    String[] paths = {"zzb", "zza", "b", "k", "ae"};
                    Waterfall.Result.EstimatedPrice ep = GamRequests.extractEstimatedPrice(ad, paths);
                    ResponseInfo ri = ad.getResponseInfo();
                    result = new LoadResult(ep, ri.toString());
                }
                rAd.setResult(result);
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                handler.reportLoadSuccess(rAd, result);
                return;
            }
            case 17: {
                RewardedAdListenerAdapter listener = (RewardedAdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                GamRewarded rAd = (GamRewarded) listener.ad;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(rAd, failure);
                return;
            }
            case 18: {
                RewardedPaidListener listener = (RewardedPaidListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = GamRequests.toEstimatedPrice(adValue);
                listener.owner.setEstimatedPrice(ep);
                return;
            }
            case 19: {
                SettingsCompanion companion = (SettingsCompanion) target;
                SurfaceTexture texture = (SurfaceTexture) payload;
                // The previous texture and surface are captured before the fields are overwritten,
                // so they can still be released after the switch.
                SurfaceTexture oldTexture = companion.surfaceTexture;
                Surface oldSurface = companion.surface;
                // Each run wraps the incoming texture in a new Surface; the companion keeps both
                // until the next kind 19 event replaces them.
                Surface surface = new Surface(texture);
                companion.surfaceTexture = texture;
                companion.surface = surface;
                
                // Iterating a CopyOnWriteArrayList walks a snapshot, so routers added or removed
                // during the loop do not break it and are not seen by this pass.
                CopyOnWriteArrayList<BidRouter> listeners = (CopyOnWriteArrayList<BidRouter>) companion.listeners;
                for (BidRouter router : listeners) {
                    BidSession session = router.session;
                    session.setOutputSurface(surface);
                }
                // Release comes last: every listed session is switched to the new surface first,
                // so none is left pointing at a released one. On the first event both old values
                // are null and nothing is released.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 20: {
                AdListenerAdapter listener = (AdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                // Cases 20 to 27 repeat the same handling for the ads.gam ad classes, using
                // AdRequestUtils for price conversion and extraction.
                ads.gam.GamBannerAd banner = (ads.gam.GamBannerAd) listener.owner;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(banner, failure);
                return;
            }
            case 21: {
                ads.gam.BannerPaidEventListener listener = (ads.gam.BannerPaidEventListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = AdRequestUtils.toEstimatedPrice(adValue);
                listener.banner.setEstimatedPrice(ep);
                return;
            }
            case 22: {
                InterstitialAdListenerAdapter listener = (InterstitialAdListenerAdapter) target;
                AdManagerInterstitialAd ad = (AdManagerInterstitialAd) payload;
                ads.gam.GamInterstitialAd iAd = (ads.gam.GamInterstitialAd) listener.ad;
                
                LoadResult result = null;
                if (ad != null) {
                    String[] paths = {"zzc", "zza", "a", "a", "k", "ae"};
                    Waterfall.Result.EstimatedPrice ep = AdRequestUtils.extractEstimatedPrice(ad, paths);
                    ResponseInfo ri = ad.getResponseInfo();
                    result = new LoadResult(ep, ri.toString());
                }
                iAd.setResult(result);
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                handler.reportLoadSuccess(iAd, result);
                return;
            }
            case 23: {
                InterstitialAdListenerAdapter listener = (InterstitialAdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                ads.gam.GamInterstitialAd iAd = (ads.gam.GamInterstitialAd) listener.ad;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(iAd, failure);
                return;
            }
            case 24: {
                ads.gam.InterstitialPaidEventListener listener = (ads.gam.InterstitialPaidEventListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = AdRequestUtils.toEstimatedPrice(adValue);
                listener.interstitial.setEstimatedPrice(ep);
                return;
            }
            case 25: {
                RewardedAdListenerAdapter listener = (RewardedAdListenerAdapter) target;
                LoadAdError error = (LoadAdError) payload;
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                ads.gam.GamRewardedAd rAd = (ads.gam.GamRewardedAd) listener.ad;
                AdFailure failure = new AdFailure(AdFailure.LOAD_FAILED,
                        error.getCode(), error.getMessage());
                handler.reportLoadFailure(rAd, failure);
                return;
            }
            case 26: {
                RewardedAdListenerAdapter listener = (RewardedAdListenerAdapter) target;
                RewardedAd ad = (RewardedAd) payload;
                ads.gam.GamRewardedAd rAd = (ads.gam.GamRewardedAd) listener.ad;
                
                LoadResult result = null;
                if (ad != null) {
                    String[] paths = {"zzb", "zza", "b", "k", "ae"};
                    Waterfall.Result.EstimatedPrice ep = AdRequestUtils.extractEstimatedPrice(ad, paths);
                    ResponseInfo ri = ad.getResponseInfo();
                    result = new LoadResult(ep, ri.toString());
                }
                rAd.setResult(result);
                AdUnitResultHandler handler = (AdUnitResultHandler) listener.callback;
                handler.reportLoadSuccess(rAd, result);
                return;
            }
            case 27: {
                ads.gam.RewardedPaidEventListener listener = (ads.gam.RewardedPaidEventListener) target;
                AdValue adValue = (AdValue) payload;
                Waterfall.Result.EstimatedPrice ep = AdRequestUtils.toEstimatedPrice(adValue);
                listener.rewarded.setEstimatedPrice(ep);
                return;
            }
            case 28: {
                Context context = (Context) target;
                ReadyListener readyListener = (ReadyListener) payload;
                // "audio" is the value of Context.AUDIO_SERVICE, so the object returned for it is
                // the AudioManager the next line casts to.
                Object service = context.getSystemService("audio");
                // The static field is set before onReady is called, so the ready listener can read
                // AndroidCompat.audioManager immediately.
                AndroidCompat.audioManager = (AudioManager) service;
                readyListener.onReady();
                return;
            }
            // Reached by every kind outside 0 to 28.
            default: {
                RunGuard guard = (RunGuard) target;
                Runnable task = (Runnable) payload;
                // getClass() throws NullPointerException on a null guard before the task runs, so
                // a task never runs without a guard to release.
                guard.getClass();
                try {
                    task.run();
                } finally {
                    guard.release();
                }
                return;
            }
        }
    }
}
