package app.home;

import com.appodeal.ads.services.ua.d_2;

import app.continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

/**
 * Saved state for a suspended emit on the owner; result keeps the value the call resumed with.
 */
public final class UaCollectorEmitStateC extends ContinuationBase {
    public final d_2 owner;
    public Object result;
    public int label;

    public UaCollectorEmitStateC(d_2 owner2, Continuation continuation) {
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
