// Stands in for BidMachine's renamed network ad callback (not served): a network ad's click,
// impression and failed show, and the lifecycle listener that a full-screen ad's dismissal reports to.
package adnetwork;

import callbacks.AdLifecycleListener;

import errors.NetworkError;

public abstract class AdCallback {
    public AdLifecycleListener lifecycleListener;

    public abstract void onClicked();

    public abstract void onImpression();

    public abstract void onShowFailed(NetworkError error);
}
