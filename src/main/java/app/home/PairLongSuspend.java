/*
 * Suspend lambda of arity 3 that, invoked with a number, a SettingsCompanion and a continuation,
 * returns a Pair of the number as a Long and the companion.
 */
package app.home;

import app.inject.SettingsCompanion;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class PairLongSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {

    public long value;
    public SettingsCompanion owner;

    @Override
    public final Object invoke(Object valueArg, Object ownerArg, Object completionArg) {
        // Any Number is accepted and converted with longValue, so an Integer 5 becomes 5L and a
        // Double 2.9 becomes 2.
        long longValue = ((Number) valueArg).longValue();
        SettingsCompanion companion = (SettingsCompanion) ownerArg;
        Continuation continuation = (Continuation) completionArg;
        PairLongSuspend instance = new PairLongSuspend(3, continuation);
        instance.value = longValue;
        instance.owner = companion;

        Unit unitResult = Unit.INSTANCE;
        // Unlike a lambda that only yields Unit, invoke returns invokeSuspend's result, which is
        // the Pair.
        return instance.invokeSuspend(unitResult);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long value = this.value;
        SettingsCompanion companion = this.owner;

        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the Pair is built.
        kotlin.ResultKt.throwOnFailure(result);
        Long boxed = new Long(value);
        return new Pair(boxed, companion);
    }

    public PairLongSuspend(int arity, Continuation completion) {
        super(arity, completion);
    }
}
