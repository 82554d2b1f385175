/*
 * Suspend lambda that takes an elapsed-time number. Each invoke builds a fresh copy carrying the
 * fixed threshold and callback, stores the number in it and runs the body at once; the body never
 * suspends. The callback runs only when the number equals the threshold.
 */
package app.vpn;

import app.lambda.SwitchLambda;
import ep.CoroutineSingletons;
import fp.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ElapsedTimeCheck extends SuspendLambda implements Function2 {
    public final long threshold;
    public final SwitchLambda callback;
    public long elapsed;

    public ElapsedTimeCheck(long j, SwitchLambda switchLambda, Continuation continuation) {
        super(2, continuation);
        this.threshold = j;
        this.callback = switchLambda;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver serves as a template: threshold and callback are reused, and obj must be a
        // Number, which becomes elapsed.
        ElapsedTimeCheck resultVar = new ElapsedTimeCheck(this.threshold, this.callback, continuation);
        resultVar.elapsed = ((Number) obj).longValue();
        return resultVar;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        long value = ((Number) obj).longValue();
        ElapsedTimeCheck check = (ElapsedTimeCheck) create(Long.valueOf(value), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultVar) {
        long elapsed = this.elapsed;
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;

        u8.g_2.throwOnFailure(resultVar);

        // Notifies the callback once the elapsed time reaches the threshold.
        if (elapsed == this.threshold) {
            // The comparison is exact: with threshold 30, elapsed 29 or 31 skips the call and only
            // 30 fires it.
            this.callback.invoke(new Long(elapsed));
        }

        return Unit.INSTANCE;
    }
}
