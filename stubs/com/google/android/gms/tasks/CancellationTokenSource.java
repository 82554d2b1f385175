// Stand-in for the Play services Tasks API's CancellationTokenSource (not served).
package com.google.android.gms.tasks;

public final class CancellationTokenSource {
    private boolean cancelled;

    public void cancel() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}
