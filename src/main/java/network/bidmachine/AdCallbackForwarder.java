/*
 * Relays click, show-failure and shown events to a wrapped mediation callback.
 * GamDynamicNetwork.reportFailure also reads the callback field directly to report load failures.
 */
package network.bidmachine;

import common.AdError;

import mediation.AdCallback;

public abstract class AdCallbackForwarder implements DependencyContainer {

    /**
     * Set once by the constructor. Every notify method calls straight through to it.
     */
    public final AdCallback callback;

    public AdCallbackForwarder(AdCallback adCallback) {
        this.callback = adCallback;
    }

    public final void notifyClicked() {
        this.callback.onAdClicked();
    }

    public final void notifyShowFailed(AdError adError) {
        this.callback.onAdShowFailed(adError);
    }

    public final void notifyShown() {
        this.callback.onAdShown();
    }
}
