/*
 * Continuation state for a suspended ScopedFlowCollector.emit call; on resume it records the
 * result, sets the top bit of state and re-enters emit with a null value and itself.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitSuspendState extends fp.ContinuationImpl {

    public FlowCollector collector;
    public int index;
    public Object result;
    public int state;
    /**
     * The collector whose emit is re-entered, fixed at construction so that every resume goes back
     * to the same one.
     */
    public final ScopedFlowCollector scopedCollector;

    public EmitSuspendState(ScopedFlowCollector scopedCollector, Continuation completion) {
        super(completion);
        this.scopedCollector = scopedCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return scopedCollector.emit(null, this);
    }
}
