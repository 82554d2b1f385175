/*
 * Result callback tied to one AdManager: a success pauses the manager's current handler if one is
 * set, and an error goes to the shared failure reporter.
 */
package app.ads;

// Pauses the manager's event handler when a result arrives.
public final class PlayCallback implements io.ResultCallback {

    public final AdManager manager;

    public PlayCallback(AdManager adGroup) {
        this.manager = adGroup;
    }

    @Override
    public void onError(Throwable error) {
        errors.CoroutineUtils.reportFailure(error);
    }

    @Override
    public void onSuccess(Object result) {
        AdEventHandler handler = this.manager.handler;

        if (handler != null) {
            handler.onPause();
        }
    }
}
