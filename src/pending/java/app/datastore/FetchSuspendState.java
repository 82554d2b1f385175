/*
 * Continuation state for a suspended PrefsCache.readUrl call. Resuming stores the result, sets the
 * top bit of state, and calls readUrl again on the same cache with itself.
 */
package app.datastore;

public final class FetchSuspendState extends fp.ContinuationImpl {

    public Object result;
    public int state;
    public final PrefsCache prefsCache;

    public FetchSuspendState(PrefsCache prefsCache, fp.ContinuationImpl completion) {
        super(completion);
        this.prefsCache = prefsCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return prefsCache.readUrl(this);
    }
}
