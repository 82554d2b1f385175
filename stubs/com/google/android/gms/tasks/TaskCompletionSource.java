// Stand-in for the Play services Tasks API's TaskCompletionSource (not served): the first result
// or exception set wins; its task is complete from then on.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<TResult> {
    private Task<TResult> task;

    public synchronized boolean trySetResult(TResult result) {
        if (task != null) return false;
        task = Tasks.forResult(result);
        return true;
    }

    public synchronized boolean trySetException(Exception exception) {
        if (task != null) return false;
        task = Tasks.forException(exception);
        return true;
    }

    /** The completed task, or null while nothing is set. */
    public synchronized Task<TResult> getTask() { return task; }
}
