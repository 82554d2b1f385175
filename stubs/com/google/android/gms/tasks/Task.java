// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks API), which no reachable
// registry serves. Only the members that the app calls.
package com.google.android.gms.tasks;

/** The outcome of an asynchronous operation. */
public abstract class Task<TResult> {

    /** True when the task has completed with a result. */
    public abstract boolean isSuccessful();

    /** The result of a successful task. */
    public abstract TResult getResult();

    /** Calls the listener once the task has completed, successfully or not. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /** Calls the listener once the task has failed, with its exception. */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** The exception of a failed task, null otherwise. */
    public Exception getException() { return null; }

    /** A task completed with what the continuation makes of this one (run at once: this stand-in's tasks are complete). */
    public <R> Task<R> continueWith(java.util.concurrent.Executor executor, Continuation<TResult, R> continuation) {
        try {
            return Tasks.forResult(continuation.then(this));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
