/*
 * Implements a Kotlin suspend lambda over DataStore MutablePreferences, driven in a fixed order:
 * invoke casts its two arguments, create builds a fresh instance carrying the same scope and kind
 * and stores the preferences in value, and invokeSuspend on that fresh instance rethrows a failed
 * result and then removes the scope key. The instance invoke is called on acts only as a template,
 * and invoke never sets its value. invokeSuspend therefore needs value to be set first, and only
 * create sets it. Nothing here suspends, so the edit is done before invoke returns Unit.
 */
package app.datastore;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes the MutablePreferences and removes from it the key with the captured scope. All six kind
 * branches are identical, so kind changes no behaviour and is only copied into new instances.
 */
public final class ActionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, right after construction; invokeSuspend casts it back to
     * MutablePreferences, so it must be that type by then.
     */
    public Object value;
    /**
     * Picks a switch branch in each method; create passes 0 to 4 through and maps any other number
     * to 5, so kind 9 yields a new instance with kind 5.
     */
    public final int kind;
    /**
     * The preferences key that invokeSuspend removes, handed unchanged to every instance create
     * makes from this one.
     */
    public final androidx.datastore.preferences.core.Preferences.Key scope;

    /**
     * Arity 2 matches the two arguments invoke takes, the preferences and the completion
     * continuation.
     */
    public ActionLambda(androidx.datastore.preferences.core.Preferences.Key scope, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object preferencesArg, Continuation continuation) {
        // Each branch builds a new instance rather than reusing this one, so separate calls never
        // share the value field.
        return switch (kind) {
            case 0 -> {
                ActionLambda instance = new ActionLambda(scope, continuation, 0);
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
        // Through invoke, a value that is not a MutablePreferences fails at this cast, before any instance is
        // built.
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) preferencesArg;
        // Cast before the switch, so a completion that is not a Continuation also fails before
        // create runs.
        Continuation continuation = (Continuation) completionArg;

        return switch (kind) {
            case 0 -> {
                // The cast back to ActionLambda holds because create only ever builds ActionLambda
                // instances.
                ActionLambda instance = (ActionLambda) create(preferences, continuation);
                Unit unitResult = Unit.INSTANCE;
                // Unit is passed as a successful result, so throwOnFailure inside lets it through;
                // whatever invokeSuspend returns is dropped, and invoke yields Unit itself.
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
        androidx.datastore.preferences.core.Preferences.Key scope = this.scope;

        switch (kind) {
            case 0 -> {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed Result passed in is rethrown here, before the key is touched, so a
                // failure leaves the preferences unchanged.
                kotlin.ResultKt.throwOnFailure(result);
                preferences.remove(scope);
                // Every kind returns the same Unit object that invoke yields.
                return unit;
            }
            case 1 -> {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                preferences.remove(scope);
                return unit;
            }
            case 2 -> {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                preferences.remove(scope);
                return unit;
            }
            case 3 -> {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                preferences.remove(scope);
                return unit;
            }
            case 4 -> {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                preferences.remove(scope);
                return unit;
            }
            default -> {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                preferences.remove(scope);
                return unit;
            }
        }
    }
}
