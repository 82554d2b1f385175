/*
 * Continuation state for a suspended CachedValueCollector.emit call; it keeps the resume result
 * and a state word and, on resume, calls emit again with itself.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectSuspendState extends fp.ContinuationImpl {

    public FlowCollector collector;
    public int index;
    public Object result;
    /**
     * Setting the top bit makes the value negative while its low bits keep their value, so 1
     * becomes 0x80000001.
     */
    public int state;
    public final CachedValueCollector cachedValueCollector;

    public CollectSuspendState(CachedValueCollector cachedValueCollector, Continuation completion) {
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
