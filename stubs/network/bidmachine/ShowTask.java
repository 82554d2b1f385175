// Stands in for BidMachine's renamed show task (not served): shows a full-screen ad over an activity
// (the task that FullscreenAdController posts, kind 0); the ad reports its events to the listener.
package network.bidmachine;

import android.app.Activity;

public final class ShowTask implements Runnable {
    public final InternalFullscreenAd ad;
    public final Activity activity;
    public final FullscreenListenerAdapter listener;
    public final int kind;

    public ShowTask(final InternalFullscreenAd ad, final Activity activity, final FullscreenListenerAdapter listener, final int kind) {
        this.ad = ad;
        this.activity = activity;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ad.state = AdState.Showing;
        ad.show(activity, listener);
    }
}
