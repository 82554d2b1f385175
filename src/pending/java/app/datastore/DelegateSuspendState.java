/*
 * Continuation state for a suspended DataHelpers.collectSafely call. On resume it records the
 * result, sets the top bit of state, and calls collectSafely again with three null arguments and
 * itself.
 */
package app.datastore;

import app.data.DataHelpers;

import kotlin.coroutines.Continuation;

public final class DelegateSuspendState extends fp.ContinuationImpl {

    public b5.e_2 scope;
    public Object value;
    public Object result;
    public int state;

    public DelegateSuspendState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return DataHelpers.collectSafely(null, null, null, this);
    }
}
