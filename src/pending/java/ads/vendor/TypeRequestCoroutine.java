/*
 * Kotlin suspend lambda that takes an AdPreferences receiver and returns a copy of it from
 * AdPreferences.copy. invoke builds a fresh instance through create, which stores the receiver. It
 * then runs invokeSuspend once with Unit as the starting result. No branch suspends, so the copy
 * is returned directly. Types 0 and 3 fill the first list argument, 1 and 4 fill the second, and 2
 * and any other value fill the third.
 */
package ads.vendor;

import ads.preferences.AdPreferences;

import app.util2.CommonUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Copies the preferences with one list replaced; which list depends on type.
public final class TypeRequestCoroutine extends SuspendLambda implements Function2 {
    /**
     * The list that goes into the copy. create hands this same list object to every new instance
     * it makes.
     */
    public final ArrayList list;
    /**
     * Selects the list slot. Values outside 0 to 4 are turned into 5 by create, and invokeSuspend
     * sends 5 to its default branch, which acts like type 2.
     */
    public final int type;
    /**
     * The AdPreferences to copy. It stays null unless create sets it, so invokeSuspend must run on
     * an instance made by create.
     */
    public Object receiver;

    /**
     * The arity of 2 matches Function2: the receiver and the continuation.
     */
    public TypeRequestCoroutine(ArrayList list, Continuation continuation, int type) {
        super(2,continuation);
        this.type = type;
        this.list = list;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // The branches differ only in the type they pass on. For example, type 7 falls to the
        // default and yields a new instance of type 5.
        switch (type) {
            case 0: {
                TypeRequestCoroutine coroutine = new TypeRequestCoroutine(list, completion,0);
                coroutine.receiver = receiver;
                return coroutine;
            }
            case 1: {
                TypeRequestCoroutine coroutine = new TypeRequestCoroutine(list, completion,1);
                coroutine.receiver = receiver;
                return coroutine;
            }
            case 2: {
                TypeRequestCoroutine coroutine = new TypeRequestCoroutine(list, completion,2);
                coroutine.receiver = receiver;
                return coroutine;
            }
            case 3: {
                TypeRequestCoroutine coroutine = new TypeRequestCoroutine(list, completion,3);
                coroutine.receiver = receiver;
                return coroutine;
            }
            case 4: {
                TypeRequestCoroutine coroutine = new TypeRequestCoroutine(list, completion,4);
                coroutine.receiver = receiver;
                return coroutine;
            }
            default: {
                TypeRequestCoroutine coroutine = new TypeRequestCoroutine(list, completion,5);
                coroutine.receiver = receiver;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every branch does the same thing: it casts the arguments, builds a new coroutine through
        // create, and resumes that coroutine with Unit. The receiver therefore lands on the new
        // instance and never on this one.
        switch (type) {
            case 0: {
                TypeRequestCoroutine cont = (TypeRequestCoroutine) create((AdPreferences) o, (Continuation) o1);
                Unit result = Unit.INSTANCE;
                return cont.invokeSuspend(result);
            }
            case 1: {
                TypeRequestCoroutine cont = (TypeRequestCoroutine) create((AdPreferences) o, (Continuation) o1);
                Unit result = Unit.INSTANCE;
                return cont.invokeSuspend(result);
            }
            case 2: {
                TypeRequestCoroutine cont = (TypeRequestCoroutine) create((AdPreferences) o, (Continuation) o1);
                Unit result = Unit.INSTANCE;
                return cont.invokeSuspend(result);
            }
            case 3: {
                TypeRequestCoroutine cont = (TypeRequestCoroutine) create((AdPreferences) o, (Continuation) o1);
                Unit result = Unit.INSTANCE;
                return cont.invokeSuspend(result);
            }
            case 4: {
                TypeRequestCoroutine cont = (TypeRequestCoroutine) create((AdPreferences) o, (Continuation) o1);
                Unit result = Unit.INSTANCE;
                return cont.invokeSuspend(result);
            }
            default: {
                TypeRequestCoroutine cont = (TypeRequestCoroutine) create((AdPreferences) o, (Continuation) o1);
                Unit result = Unit.INSTANCE;
                return cont.invokeSuspend(result);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        switch (type) {
            case 0: {
                AdPreferences oldPrefs = (AdPreferences) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // resultObj goes to CommonUtils.throwIfFailure before any copy is made. Whatever
                // that check throws stops the update, and no preferences are returned.
                CommonUtils.throwIfFailure(resultObj);
                // Example: type 0 with list L returns copy(oldPrefs, L, null, null, 0, 0, null,
                // 125). Each list slot comes with its own final argument (125, 123 or 119), so a
                // change to one needs a matching change to the other.
                return AdPreferences.copy(oldPrefs, this.list, null, null, 0L, 0L, null, 125);
            }
            case 1: {
                AdPreferences oldPrefs = (AdPreferences) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(resultObj);
                return AdPreferences.copy(oldPrefs, null, this.list, null, 0L, 0L, null, 123);
            }
            case 2: {
                AdPreferences oldPrefs = (AdPreferences) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(resultObj);
                return AdPreferences.copy(oldPrefs, null, null, this.list, 0L, 0L, null, 119);
            }
            // Types 3, 4 and the default branch repeat the arguments of types 0, 1 and 2.
            case 3: {
                AdPreferences oldPrefs = (AdPreferences) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(resultObj);
                return AdPreferences.copy(oldPrefs, this.list, null, null, 0L, 0L, null, 125);
            }
            case 4: {
                AdPreferences oldPrefs = (AdPreferences) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(resultObj);
                return AdPreferences.copy(oldPrefs, null, this.list, null, 0L, 0L, null, 123);
            }
            default: {
                AdPreferences oldPrefs = (AdPreferences) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(resultObj);
                return AdPreferences.copy(oldPrefs, null, null, this.list, 0L, 0L, null, 119);
            }
        }
    }
}
