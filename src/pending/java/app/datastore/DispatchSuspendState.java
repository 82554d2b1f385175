/*
 * Continuation state for a suspended PrefsCache.isAllowed call. Resuming stores the result, sets
 * the sign bit of state, and calls isAllowed on the same cache with itself, returning whatever
 * isAllowed returns.
 */
package app.datastore;

public final class DispatchSuspendState extends fp.ContinuationImpl {

    public Object result;
    public int state;
    public final PrefsCache prefsCache;

    public DispatchSuspendState(PrefsCache prefsCache, fp.ContinuationImpl completion) {
        super(completion);
        this.prefsCache = prefsCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return prefsCache.isAllowed(this);
    }
}
