/*
 * Continuation state for a suspended CachedValueCollector.emit call; on resume it stores the
 * result, sets the top bit of state, and calls emit on the same collector with a null value and
 * itself.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TransformSuspendState extends fp.ContinuationImpl {

    public FlowCollector collector;
    public int index;
    public Object result;
    public int state;
    /**
     * Fixed at construction, so every resume returns to the same collector.
     */
    public final CachedValueCollector cachedValueCollector;

    public TransformSuspendState(CachedValueCollector cachedValueCollector, Continuation completion) {
        super(completion);
        this.cachedValueCollector = cachedValueCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return cachedValueCollector.emit(null, this);
    }
}
