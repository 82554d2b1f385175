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
}
