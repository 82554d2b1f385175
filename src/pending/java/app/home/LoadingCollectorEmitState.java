package app.home;

import kotlin.coroutines.Continuation;

import app.continuations.ContinuationBase;

/**
 * Saved state for a suspended emit on the owner collector; result keeps the resumed value.
 */
public final class LoadingCollectorEmitState extends ContinuationBase {
    public final MappingFlowCollector owner;
    public Object result;
    public int label;

    public LoadingCollectorEmitState(MappingFlowCollector owner2, Continuation continuation) {
        super(continuation);
        this.owner = owner2;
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
