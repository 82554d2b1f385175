package app.home;

import app.continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

/**
 * Saved state for a suspended emit on the owner collector; result keeps the value the call resumed
 * with.
 */
public final class MappingCollectorEmitState extends ContinuationBase {
    public final MappingFlowCollector owner;
    public Object result;
    public int label;

    public MappingCollectorEmitState(MappingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks a resumed call so emit continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this object as continuation, so the call picks up at the stored
        // label.
        return this.owner.emit(null, this);
    }
}
