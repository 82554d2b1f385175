/*
 * Continuation state for a suspended MultiCollector.emit call. Resuming saves the result, sets the
 * sign bit of state, and calls emit on the stored collector with null and itself, returning what
 * emit returns.
 */
package app.datastore;

import app.flow.MultiCollector;

import kotlin.coroutines.Continuation;

public final class EmitSuspendState2 extends fp.ContinuationImpl {

    public Object result;
    public int state;
    public final MultiCollector multiCollector;

    public EmitSuspendState2(MultiCollector multiCollector, Continuation completion) {
        super(completion);
        this.multiCollector = multiCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return multiCollector.emit(null, this);
    }
}
