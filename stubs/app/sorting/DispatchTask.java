// Stands in for an ad SDK's renamed callback dispatch (not served): runs the callback with the flag.
package app.sorting;

import ad.measurement.TaskCallback;

public final class DispatchTask implements Runnable {
    public final TaskCallback callback;
    public final boolean silent;

    public DispatchTask(final TaskCallback callback, final boolean silent) {
        this.callback = callback;
        this.silent = silent;
    }

    @Override
    public void run() {
        callback.onComplete(silent);
    }
}
