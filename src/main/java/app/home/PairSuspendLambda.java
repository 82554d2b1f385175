/*
 * Implements a three-argument suspend lambda that returns its first two arguments as a kotlin Pair
 * of longs. invoke builds a fresh instance bound to the continuation passed third and stores both
 * longs in it. It then runs invokeSuspend at once, which returns the pair without suspending.
 */
package app.home;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PairSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public long first;
    public long second;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both arguments must be Numbers, or the cast throws ClassCastException. They are narrowed
        // with longValue, so 2.9 becomes 2.
        long first2 = ((Number) obj).longValue();
        long second2 = ((Number) obj2).longValue();
        Continuation continuation = (Continuation) obj3;
        PairSuspendLambda pairSuspendLambda = new PairSuspendLambda(3, continuation);
        pairSuspendLambda.first = first2;
        pairSuspendLambda.second = second2;
        return pairSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long longValue = this.first;
        long longValue2 = this.second;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new Pair(new Long(longValue), new Long(longValue2));
    }

    public PairSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
