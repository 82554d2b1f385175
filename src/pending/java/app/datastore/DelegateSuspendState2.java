/*
 * Continuation state for a suspended DataHelpers.collectLastSafely call. Resuming stores the
 * result, sets the sign bit of state, and re-enters collectLastSafely with two null arguments and
 * itself.
 */
package app.datastore;

import app.data.DataHelpers;

import kotlin.coroutines.Continuation;

public final class DelegateSuspendState2 extends fp.ContinuationImpl {

    public Object value;
    public Object result;
    public int state;

    public DelegateSuspendState2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return DataHelpers.collectLastSafely(null, null, this);
    }
}
