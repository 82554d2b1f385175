/*
 * Resumes VpnScreens.openInNativeBrowser with this continuation and wraps a finished value in
 * app.util.types.Result.
 */
package app.links;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends fp.ContinuationImpl {
    public Object result;
    public int label;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = VpnScreens.openInNativeBrowser(null, null, null, null, null, this);
        // Passing the suspended marker back unchanged keeps the caller suspended; wrapping it
        // would hand out a false result.
        if (outcome == ep.CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
        return new app.util.types.Result(outcome);
    }
}
