/*
 * Resumes VpnScreens.openUnsecureLink with this continuation and wraps whatever value it finishes
 * with in app.util.types.Result.
 */
package app.links;

import kotlin.coroutines.Continuation;

public final class RestartContinuation extends fp.ContinuationImpl {
    public Object result;
    public int label;

    public RestartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = VpnScreens.openUnsecureLink(null, null, null, null, null, this);
        // The suspended marker must be returned unwrapped so that the caller suspends too; only a
        // finished value gets wrapped.
        if (outcome == ep.CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
        return new app.util.types.Result(outcome);
    }
}
