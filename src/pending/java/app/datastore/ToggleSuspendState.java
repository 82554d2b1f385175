/*
 * Continuation state for a suspended PrefsCache.setAllowed call. Resuming stores the result, sets
 * the sign bit of state, and re-enters setAllowed on the same cache, with false as the flag
 * argument and itself.
 */
package app.datastore;

public final class ToggleSuspendState extends fp.ContinuationImpl {

    public boolean flag;
    public Object result;
    public int state;
    public final PrefsCache prefsCache;

    public ToggleSuspendState(PrefsCache prefsCache, fp.ContinuationImpl completion) {
        super(completion);
        this.prefsCache = prefsCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return prefsCache.setAllowed(false, this);
    }
}
