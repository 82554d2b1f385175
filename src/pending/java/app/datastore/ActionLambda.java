package app.datastore;

import app.util2.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes a b5.b_2 and calls d on it with the captured scope. All six kind
 * branches are identical, so kind changes no behaviour and is only copied into new instances.
 */
public final class ActionLambda extends fp.SuspendLambda implements Function2 {

    public Object value;
    public final int kind;
    public final b5.e_2 scope;

    /**
     * Arity 2 matches invoke's two arguments: the preferences value and the continuation.
     */
    public ActionLambda(b5.e_2 scope, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object preferencesArg, Continuation continuation) {
        // Every kind of 5 or above, and every negative kind, maps to 5. For example, a copy made
        // from kind 7 reports kind 5. Behaviour stays the same because every branch matches.
        return switch (kind) {
            case 0 -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 0);
                // The argument is stored untyped. When create is called directly, a wrong type
                // surfaces only at the cast in invokeSuspend.
                instance.value = preferencesArg;
                yield instance;
            }
            case 1 -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 1);
                instance.value = preferencesArg;
                yield instance;
            }
            case 2 -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 2);
                instance.value = preferencesArg;
                yield instance;
            }
            case 3 -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 3);
                instance.value = preferencesArg;
                yield instance;
            }
            case 4 -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 4);
                instance.value = preferencesArg;
                yield instance;
            }
            default -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 5);
                instance.value = preferencesArg;
                yield instance;
            }
        };
    }

    @Override
    public final Object invoke(Object preferencesArg, Object completionArg) {
        int kind = this.kind;
        // Through invoke, a value that is not a b5.b_2 fails at this cast, before any instance is
        // built.
        b5.b_2 preferences = (b5.b_2) preferencesArg;
        Continuation continuation = (Continuation) completionArg;

        // Every call builds a fresh instance, so this lambda never holds per-call input.
        return switch (kind) {
            case 0 -> {
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                // The return value is discarded and Unit is returned regardless. This relies on no
                // branch ever suspending.
                instance.invokeSuspend(unitResult);
                yield unitResult;
            }
            case 1 -> {
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                instance.invokeSuspend(unitResult);
                yield unitResult;
            }
            case 2 -> {
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                instance.invokeSuspend(unitResult);
                yield unitResult;
            }
            case 3 -> {
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                instance.invokeSuspend(unitResult);
                yield unitResult;
            }
            case 4 -> {
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                instance.invokeSuspend(unitResult);
                yield unitResult;
            }
            default -> {
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                instance.invokeSuspend(unitResult);
                yield unitResult;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        b5.e_2 scope = this.scope;

        switch (kind) {
            case 0 -> {
                b5.b_2 preferences = (b5.b_2) this.value;
                ep.CoroutineSingletons suspended = ep.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure passed in as the result before the preferences are touched.
                // From invoke the result is always Unit.
                CommonUtils.throwOnFailure(result);
                preferences.d(scope);
                return unit;
            }
            case 1 -> {
                b5.b_2 preferences = (b5.b_2) this.value;
                ep.CoroutineSingletons suspended = ep.CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                preferences.d(scope);
                return unit;
            }
            case 2 -> {
                b5.b_2 preferences = (b5.b_2) this.value;
                ep.CoroutineSingletons suspended = ep.CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                preferences.d(scope);
                return unit;
            }
            case 3 -> {
                b5.b_2 preferences = (b5.b_2) this.value;
                ep.CoroutineSingletons suspended = ep.CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                preferences.d(scope);
                return unit;
            }
            case 4 -> {
                b5.b_2 preferences = (b5.b_2) this.value;
                ep.CoroutineSingletons suspended = ep.CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                preferences.d(scope);
                return unit;
            }
            default -> {
                b5.b_2 preferences = (b5.b_2) this.value;
                ep.CoroutineSingletons suspended = ep.CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                preferences.d(scope);
                return unit;
            }
        }
    }
}
