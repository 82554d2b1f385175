/*
 * Ties a show listener to the callback forwarder. The controller argument is accepted but not
 * stored.
 */
package network.bidmachine;

import mediation.AdShowListener;

public final class FullscreenListenerAdapter extends AdCallbackForwarder implements DependencyContainer {
    public FullscreenListenerAdapter(AdShowListener adShowListener, FullscreenAdController fullscreenAdController) {
        super(adShowListener);
    }
}
