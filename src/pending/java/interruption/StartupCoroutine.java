/*
 * Packs ten startup tasks into one suspend lambda, chosen by index: logging the Kotlin runtime
 * version, returning fixed pairs, initializing the AlertPlayer, getting the thread's Choreographer
 * and adding InterruptionController as an observer. Callers run a task through invoke, which uses
 * create to clone a fresh instance with the same index and runs its invokeSuspend at once; no
 * branch suspends. The index is the only state, so the object invoke is called on acts as a
 * template and is never run itself.
 */
package interruption;

import android.view.Choreographer;

import androidx.lifecycle.ProcessLifecycleOwner;

import ad.measurement.AppLog;

import app.alerts.AlertPlayer;

import controller.InterruptionController;

import ep.CoroutineSingletons;

import fp.SuspendLambda;

import kotlin.KotlinVersion;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class StartupCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 to 8 have their own cases and any
     * other value takes the default path, which behaves as 9.
     */
    public final int index;

    /**
     * create always passes arity 2, matching Function2's two arguments: the input value and the
     * completion.
     */
    public StartupCoroutine(int arity, Continuation continuation, int index) {
        super(arity, continuation);
        this.index = index;
    }

    /**
     * Every branch ignores value and keeps only completion, so the new instance carries nothing
     * but the index.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.index) {
            case 0:  {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 0 );
                return coroutine;
            }
            case 1: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 1 );
                return coroutine;
            }
            case 2: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 2 );
                return coroutine;
            }
            case 3: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 3 );
                return coroutine;
            }
            case 4: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 4 );
                return coroutine;
            }
            case 5: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 5 );
                return coroutine;
            }
            case 6: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 6 );
                return coroutine;
            }
            case 7: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 7 );
                return coroutine;
            }
            case 8: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 8 );
                return coroutine;
            }
            // Any index outside 0 to 8, including negatives, yields a copy with index 9, which
            // later takes the default branches.
            default: {
                StartupCoroutine coroutine = new StartupCoroutine( 2, completion, 9 );
                return coroutine;
            }
        }
    }

    /**
     * Casts value by index before create: CoroutineScope for 0, 6, 7 and 8, String for 1 to 4,
     * FlowCollector otherwise; a wrong type throws ClassCastException even though create never
     * reads it.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        switch (index) {
            case 0: {
                StartupCoroutine coroutine = (StartupCoroutine) create((CoroutineScope) value, (Continuation) completion);

                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            // Indices 1 to 4 and 7 return invokeSuspend's result, a Pair or a Choreographer; the
            // others discard it and return Unit.
            case 1: {
                return ( ( StartupCoroutine ) create( ( String ) value, (Continuation) completion ) ).invokeSuspend( Unit.INSTANCE );
            }
            case 2: {
                return ( ( StartupCoroutine ) create( ( String ) value, (Continuation) completion ) ).invokeSuspend( Unit.INSTANCE );
            }
            case 3: {
                return ( ( StartupCoroutine ) create( ( String ) value, (Continuation) completion ) ).invokeSuspend( Unit.INSTANCE );
            }
            case 4: {
                return ( ( StartupCoroutine ) create( ( String ) value, (Continuation) completion ) ).invokeSuspend( Unit.INSTANCE );
            }
            case 5: {
                StartupCoroutine coroutine = (StartupCoroutine) create((FlowCollector) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;

            }
            case 6: {
                StartupCoroutine coroutine = ( StartupCoroutine ) create( (CoroutineScope)value, (Continuation) completion );
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend( unit );
                return unit;
            }
            case 7: {
                return ( ( StartupCoroutine ) create( ( CoroutineScope ) value, (Continuation) completion ) ).invokeSuspend( Unit.INSTANCE );
            }
            case 8: {
                StartupCoroutine coroutine = ( StartupCoroutine ) create( (CoroutineScope) value, ( Continuation ) completion );
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend( unit );
                return unit;
            }
            default: {
                StartupCoroutine coroutine = ( StartupCoroutine ) create( ( FlowCollector)value, (Continuation) completion );
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend( unit );
                return unit;
            }
        }

    }

    /**
     * Runs this index's task synchronously; only cases 1 to 4 and 7 return something other than
     * Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (index) {
            case 0: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                // The message is built from KotlinVersion.CURRENT, so it reports the standard
                // library version loaded at run time.
                mj.a_2.a("BidMachine", "Kotlin runtime version is " + KotlinVersion.CURRENT);
                break;
            }
            case 1: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                // Cases 1 to 4 return identical pairs of an empty string and null, whatever String
                // invoke received.
                return new Pair("", null);
            }
            case 2: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                return new Pair("", null);
            }
            case 3: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                return new Pair("", null);
            }
            case 4: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                return new Pair("", null);
            }
            case 5: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                break;
            }
            case 6: {
                 Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                 u8.g_2.throwOnFailure(result);
                // Each run of index 6 calls initialize again; nothing here prevents repeats.
                AlertPlayer.Companion.shared().initialize();
                 break;
            }
            case 7: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                // getInstance is per thread, so the result belongs to the thread running this
                // call, and a thread without a Looper gets IllegalStateException.
                return Choreographer.getInstance();
            }
            case 8: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
                // Each run of index 8 adds InterruptionController.INSTANCE again before logging;
                // the break after this block ends the switch.
                ProcessLifecycleOwner.d.c.addObserver(InterruptionController.INSTANCE);
                AppLog.d("InterruptionController initialized with ProcessLifecycleOwner.");
            }
            break;
            // Reached for index 9 and any index outside 0 to 8; like case 5, it runs no task and
            // returns Unit.
            default: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                u8.g_2.throwOnFailure(result);
            }
        }

        return Unit.INSTANCE;
    }

}
