/*
 * Resume state for vt.ConnectionFlow.connect, with fields for a controller, a callback and two
 * flags, and passing itself as that call's first argument.
 */
package app.util2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import p8.ConnectionController;

public final class ConnectSuspendState extends fp.ContinuationImpl {
    public ConnectionController target;
    public Function1 callback;
    public boolean isForced;
    public boolean isRetry;
    public Object result;
    public int label;

    public ConnectSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // label's top bit is set before re-entry, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return vt.ConnectionFlow.connect(this, null, false, false, null);
    }
}
