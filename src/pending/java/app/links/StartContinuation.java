/*
 * Resumes VpnScreens.openDeepLink with this continuation and wraps a finished value in
 * app.util.types.Result.
 */
package app.links;

import kotlin.coroutines.Continuation;

public final class StartContinuation extends fp.ContinuationImpl {
    public Object result;
    public int label;

    public StartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = VpnScreens.openDeepLink(null, null, null, null, null, null, this);
        // A suspended outcome goes back as is, so only a completed value reaches the Result
        // wrapper below.
        if (outcome == ep.CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
        return new app.util.types.Result(outcome);
    }
}
