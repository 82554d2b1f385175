/*
 * Receives banner lifecycle events from the Google Mobile Ads SDK and routes each one to the
 * banner object it was built for. Click and impression events go to that object's listener when
 * one is set. Load success and failure reach a Dispatcher for the AdManager variants, while the
 * other variants post an event object onto their owner. Every variant ignores opened and closed
 * events. The adapter holds no mutable state of its own, and each event re-reads the owner's
 * current listener, so a listener swapped on the owner takes effect from the next event.
 */
package app.ads.adapters;

import adnetwork.AdCallback;
import adnetwork.BannerAdCallback;

import ads.adapter.EventDispatcher;
import ads.adapter.GamBannerAd;

import app.ads.adapter.GamBanner;


import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.dispatch4.Dispatcher;

import errors.NetworkError;

import network.bidmachine.AdCallbackForwarder;
import forwarding.ForwardedAdListener;

import io.bidmachine.ExpirationHandler;

/**
 * Adapts Google banner events for several owners, and variant fixes the owner type. Variants 0 to
 * 2 mean an AdManagerBannerAd with a Dispatcher callback. 3 means GamBannerAd, 4 means GamBanner,
 * and any other value means ads.gam.GamBannerAd. A mismatched owner throws ClassCastException on the
 * first event.
 */
public final class AdListenerAdapter extends AdListener {

    /**
     * Holds the Dispatcher handed to AdManagerBannerAd.load for variants 0 to 2. The other
     * variants never read it.
     */
    public final Object callback;
    /**
     * Typed loosely; each event casts it to the concrete banner class that its variant expects.
     */
    public final ExpirationHandler.Listener owner;
    public final int variant;

    /**
     * AdManagerBannerAd.load passes itself as owner, its Dispatcher as callback and its own
     * listener variant 0, 1 or 2.
     */
    public AdListenerAdapter(ExpirationHandler.Listener owner, Object callback, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    private void ignoreClosedAdManagerPrimary() {}

    private void ignoreClosedAdManagerSecondary() {}

    private void ignoreClosedAdManagerTertiary() {}

    private void ignoreClosedGamPrimary() {}

    private void ignoreClosedGamSecondary() {}

    private void ignoreClosedGamTertiary() {}

    private void ignoreOpenedAdManagerPrimary() {}

    private void ignoreOpenedAdManagerSecondary() {}

    private void ignoreOpenedAdManagerTertiary() {}

    private void ignoreOpenedGamPrimary() {}

    private void ignoreOpenedGamSecondary() {}

    private void ignoreOpenedGamTertiary() {}

    @Override
    public void onAdClicked() {
        BannerAdCallback ad;
        // Variants 0 to 2 read the listener as a BannerAdCallback and call AdCallback.onClicked,
        // while the other variants call notifyClicked on an AdCallbackForwarder. A null listener
        // drops the click silently, and a listener of another class throws ClassCastException.
        switch (this.variant) {
            case 0:
                ad = (BannerAdCallback)((AdManagerBannerAd) this.owner).getListener();
                if (ad != null) {
                    ((AdCallback) ad).onClicked();
                }
                break;
            case 1:
                ad = (BannerAdCallback)((AdManagerBannerAd) this.owner).getListener();
                if (ad != null) {
                    ((AdCallback) ad).onClicked();
                }
                break;
            case 2:
                ad = (BannerAdCallback)((AdManagerBannerAd) this.owner).getListener();
                if (ad != null) {
                    ((AdCallback) ad).onClicked();
                }
                break;
            case 4: {
                GamBanner banner = (GamBanner) this.owner;
                ForwardedAdListener callback = banner.getListener();
                if (callback != null) {
                    ((AdCallbackForwarder) callback).notifyClicked();
                }
                break;
            }
            case 3: {
                GamBannerAd bannerAd = (GamBannerAd) this.owner;
                ForwardedAdListener callback = bannerAd.getListener();
                if (callback != null) {
                    ((AdCallbackForwarder) callback).notifyClicked();
                }
                break;
            }
            default: {
                ads.gam.GamBannerAd loader = (ads.gam.GamBannerAd) this.owner;
                ForwardedAdListener callback = loader.getListener();
                if (callback != null) {
                    ((AdCallbackForwarder) callback).notifyClicked();
                }
                break;
            }
        }
    }

    @Override
    public void onAdClosed() {
        // No variant reacts to a close: every case is empty, and unlisted variants fall out of the
        // switch.
        switch (this.variant) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Variants 0 to 2 report a failure by calling releaseLatch on the Dispatcher, whereas
        // onAdLoaded calls releaseLatchAgain instead.
        switch (this.variant) {
            case 0:
                NetworkError error = new NetworkError(NetworkError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                Dispatcher dispatcher = (Dispatcher) this.callback;
                dispatcher.releaseLatch();
                break;
            case 1:
                error = new NetworkError(NetworkError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                dispatcher = (Dispatcher) this.callback;
                dispatcher.releaseLatch();
                break;
            case 2:
                error = new NetworkError(NetworkError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                dispatcher = (Dispatcher) this.callback;
                dispatcher.releaseLatch();
                break;
            // Variant 4 wraps this adapter and the LoadAdError in an EventDispatcher with code 11
            // and posts it to its GamBanner owner. The default branch does the same with code 20
            // on an ads.gam.GamBannerAd. The codes are passed through unchanged.
            case 4:
                EventDispatcher eventDispatcher = new EventDispatcher(11, this, loadAdError);
                ((GamBanner) this.owner).post(eventDispatcher);
                break;
            // Variant 3 posts an event of another class, built from code 29, this adapter and the
            // error, to its GamBannerAd owner.
            case 3:
                ((GamBannerAd) this.owner).post(new com.ironsource.adapters.yandex.interstitial.a_2(29, this, loadAdError));
                break;
            default:
                eventDispatcher = new EventDispatcher(20, this, loadAdError);
                ((ads.gam.GamBannerAd) this.owner).post(eventDispatcher);
                break;
        }
    }

    @Override
    public void onAdImpression() {
        // Impressions follow the same routing as clicks: onImpression for variants 0 to 2 and
        // notifyShown on the forwarder for the others, with the same null check and casts.
        switch (this.variant) {
            case 0:
                BannerAdCallback ad = (BannerAdCallback)((AdManagerBannerAd) this.owner).getListener();
                if (ad != null) {
                    ((AdCallback) ad).onImpression();
                }
                break;
            case 1:
                ad = (BannerAdCallback)((AdManagerBannerAd) this.owner).getListener();
                if (ad != null) {
                    ((AdCallback) ad).onImpression();
                }
                break;
            case 2:
                ad = (BannerAdCallback)((AdManagerBannerAd) this.owner).getListener();
                if (ad != null) {
                    ((AdCallback) ad).onImpression();
                }
                break;
            case 3: {
                GamBannerAd bannerAd = (GamBannerAd) this.owner;
                ForwardedAdListener callback = bannerAd.getListener();
                if (callback != null) {
                    ((AdCallbackForwarder) callback).notifyShown();
                }
                break;
            }
            case 4: {
                GamBanner banner = (GamBanner) this.owner;
                ForwardedAdListener callback = banner.getListener();
                if (callback != null) {
                    ((AdCallbackForwarder) callback).notifyShown();
                }
                break;
            }
            default: {
                ads.gam.GamBannerAd loader = (ads.gam.GamBannerAd) this.owner;
                ForwardedAdListener callback = loader.getListener();
                if (callback != null) {
                    ((AdCallbackForwarder) callback).notifyShown();
                }
                break;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        Dispatcher d;
        // For variants 0 to 2, the owner's notifyLoaded runs before releaseLatchAgain on the
        // Dispatcher, so the owner is notified before the Dispatcher is.
        switch (this.variant) {
            case 0:
                ((AdManagerBannerAd) this.owner).notifyLoaded();
                d = (Dispatcher) this.callback;
                d.releaseLatchAgain();
                break;
            case 1:
                ((AdManagerBannerAd) this.owner).notifyLoaded();
                d = (Dispatcher) this.callback;
                d.releaseLatchAgain();
                break;
            case 2:
                ((AdManagerBannerAd) this.owner).notifyLoaded();
                d = (Dispatcher) this.callback;
                d.releaseLatchAgain();
                break;
            // Variant 4, variant 3 and any other variant post an event built from this adapter and
            // a code (13, 12 and 16 respectively) to their owner, rather than notifying it
            // directly.
            case 4: {
                ((GamBanner) this.owner).post(new com.unity3d.services.ads.a_2(this, 13));
                break;
            }
            case 3: {
                ((GamBannerAd) this.owner).post(new com.unity3d.services.ads.a_2(this, 12));
                break;
            }
            default: {
                ((ads.gam.GamBannerAd) this.owner).post(new com.unity3d.services.ads.a_2(this, 16));
                break;
            }
        }
    }

    @Override
    public void onAdOpened() {
        // Every variant ignores the opening of the ad's content, as with onAdClosed.
        switch (this.variant) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }
}
