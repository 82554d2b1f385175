/*
 * Forwards Google full-screen ad content events to one FullscreenAdCallback, which must also be an
 * AdCallback because every method casts it. The variant is stored, but each method runs the same
 * steps whatever its value. Clicks, impressions and show failures map onto the matching AdCallback
 * methods, and a dismissal goes through the callback's lifecycle listener.
 */
package app.ads.adapters;

import adnetwork.AdCallback;
import adnetwork.FullscreenAdCallback;

import callbacks.AdLifecycleListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import errors.NetworkError;

import io.bidmachine.q1_2;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {

    /**
     * Cast to AdCallback on each event; an object of another class throws ClassCastException at
     * that event.
     */
    public final FullscreenAdCallback listener;
    public final int variant;

    /**
     * Nothing is checked here; a null listener fails only when the first event casts it and calls
     * it.
     */
    public FullScreenCallbackAdapter(FullscreenAdCallback listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        switch (this.variant) {
            case 0:
                ((AdCallback) this.listener).onClicked();
                break;
            case 1:
                ((AdCallback) this.listener).onClicked();
                break;
            default:
                ((AdCallback) this.listener).onClicked();
                break;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A dismissal reads lifecycleListener, casts it to AdLifecycleListener and then to q1_2,
        // and calls b() then a(). The field is read again before a(), so a replacement made inside
        // b() is the object that receives a(). A null lifecycle listener throws
        // NullPointerException.
        switch (this.variant) {
            case 0:
                AdCallback handler = (AdCallback) this.listener;
                AdLifecycleListener lifecycle = (AdLifecycleListener) handler.lifecycleListener;
                ((q1_2) lifecycle).b();
                lifecycle = (AdLifecycleListener) handler.lifecycleListener;
                ((q1_2) lifecycle).a();
                break;
            case 1:
                handler = (AdCallback) this.listener;
                lifecycle = (AdLifecycleListener) handler.lifecycleListener;
                ((q1_2) lifecycle).b();
                lifecycle = (AdLifecycleListener) handler.lifecycleListener;
                ((q1_2) lifecycle).a();
                break;
            default:
                handler = (AdCallback) this.listener;
                lifecycle = (AdLifecycleListener) handler.lifecycleListener;
                ((q1_2) lifecycle).b();
                lifecycle = (AdLifecycleListener) handler.lifecycleListener;
                ((q1_2) lifecycle).a();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure becomes a NetworkError of kind SHOW_FAILED that carries the SDK's error
        // code and message, and then goes to onShowFailed.
        switch (this.variant) {
            case 0: {
                NetworkError error = new NetworkError(
                        NetworkError.SHOW_FAILED, adError.getCode(),
                        adError.getMessage()
                );
                AdCallback handler = (AdCallback) this.listener;
                handler.onShowFailed(error);
                break;
            }
            case 1: {
                NetworkError error = new NetworkError(
                        NetworkError.SHOW_FAILED, adError.getCode(),
                        adError.getMessage()
                );
                AdCallback handler = (AdCallback) this.listener;
                handler.onShowFailed(error);
                break;
            }
            default: {
                NetworkError error = new NetworkError(
                        NetworkError.SHOW_FAILED, adError.getCode(),
                        adError.getMessage()
                );
                AdCallback handler = (AdCallback) this.listener;
                handler.onShowFailed(error);
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        // Impressions and clicks reach AdCallback.onImpression and onClicked with no argument.
        switch (this.variant) {
            case 0:
                ((AdCallback) this.listener).onImpression();
                break;
            case 1:
                ((AdCallback) this.listener).onImpression();
                break;
            default:
                ((AdCallback) this.listener).onImpression();
                break;
        }
    }
}
