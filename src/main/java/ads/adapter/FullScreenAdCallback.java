/*
 * Forwards Google Mobile Ads full-screen events (click, dismissal, show failure, impression) to a
 * FullscreenListenerAdapter that must be an AdCallbackForwarder. Each override switches on
 * variant, but every branch runs the same code, so the variant passed in changes nothing in what
 * is forwarded. The interstitial and rewarded show methods install one instance per show call,
 * with variant 0.
 */
package ads.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.q1_2;

import app.failure.AdFailure;
import app.host.HostCallback;

import network.bidmachine.AdCallbackForwarder;
import network.bidmachine.FullscreenListenerAdapter;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    /**
     * Any int is accepted; 0, 1 and every other value reach identical branches.
     */
    public final int variant;
    /**
     * Cast to AdCallbackForwarder on every event; another FullscreenListenerAdapter type fails
     * with ClassCastException when the first event arrives.
     */
    public final FullscreenListenerAdapter listener;

    public FullScreenAdCallback(FullscreenListenerAdapter fullscreenListenerAdapter, int variant) {
        this.variant = variant;
        this.listener = fullscreenListenerAdapter;
    }

    @Override
    public final void onAdClicked() {
        switch (variant) {
            case 0:
                ((AdCallbackForwarder) listener).notifyClicked();
                return;
            case 1:
                ((AdCallbackForwarder) listener).notifyClicked();
                return;
            default:
                ((AdCallbackForwarder) listener).notifyClicked();
                return;
        }
    }

    /**
     * Dismissal calls b() and then a() on the forwarder's callback, always in that order. The cast
     * requires that callback to be of that class.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (variant) {
            case 0: {
                AdCallbackForwarder fwd = (AdCallbackForwarder) listener;
                ((q1_2) (HostCallback) fwd.callback).b();
                ((q1_2) (HostCallback) fwd.callback).a();
                return;
            }
            case 1: {
                AdCallbackForwarder fwd = (AdCallbackForwarder) listener;
                ((q1_2) (HostCallback) fwd.callback).b();
                ((q1_2) (HostCallback) fwd.callback).a();
                return;
            }
            default: {
                AdCallbackForwarder fwd = (AdCallbackForwarder) listener;
                ((q1_2) (HostCallback) fwd.callback).b();
                ((q1_2) (HostCallback) fwd.callback).a();
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (variant) {
            case 0: {
                // The SDK's AdError is reduced to its code and message under the show-failed tag,
                // the same shape the load-failure paths use.
                AdFailure failure = new AdFailure(AdFailure.SHOW_FAILED,
                        adError.getCode(), adError.getMessage());
                ((AdCallbackForwarder) listener).notifyShowFailed(failure);
                return;
            }
            case 1: {
                AdFailure failure = new AdFailure(AdFailure.SHOW_FAILED,
                        adError.getCode(), adError.getMessage());
                ((AdCallbackForwarder) listener).notifyShowFailed(failure);
                return;
            }
            default: {
                AdFailure failure = new AdFailure(AdFailure.SHOW_FAILED,
                        adError.getCode(), adError.getMessage());
                ((AdCallbackForwarder) listener).notifyShowFailed(failure);
                return;
            }
        }
    }

    /**
     * The shown notification is tied to the impression; onAdShowedFullScreenContent is not
     * overridden, so opening the content alone reports nothing.
     */
    @Override
    public final void onAdImpression() {
        switch (variant) {
            case 0:
                ((AdCallbackForwarder) listener).notifyShown();
                return;
            case 1:
                ((AdCallbackForwarder) listener).notifyShown();
                return;
            default:
                ((AdCallbackForwarder) listener).notifyShown();
                return;
        }
    }
}
