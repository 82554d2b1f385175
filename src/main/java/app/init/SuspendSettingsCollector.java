/*
 * Acts as a suspend lambda that writes the captured boolean into a MutablePreferences under the
 * captured key. invoke calls create to make a fresh copy holding the preferences, then runs that
 * copy's invokeSuspend, which sets the value and returns without suspending. kind is carried into
 * every copy, but both of its branches run identical bodies, so kind 0 and any other kind behave
 * the same.
 */
package app.init;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendSettingsCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences given to create; invokeSuspend casts and writes to it, so it
     * must be set through create before that body runs.
     */
    public Object value;
    // Selects which of the merged lambda bodies runs
    public final int kind;
    public final androidx.datastore.preferences.core.Preferences.Key key;
    public final boolean enabled;

    public SuspendSettingsCollector(androidx.datastore.preferences.core.Preferences.Key key, boolean enabled, Continuation continuation, int kind) {
        // The 2 is the lambda's arity, matching the two parameters of invoke.
        super(2, continuation);
        this.kind = kind;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object pIn, Continuation continuation) {
        // The branches differ only in the kind they copy: 0 stays 0 and every other value becomes
        // 1.
        switch (this.kind) {
            case 0:
                SuspendSettingsCollector p = new SuspendSettingsCollector(this.key, this.enabled, continuation, 0);
                p.value = pIn;
                return p;
            default:
                SuspendSettingsCollector p2 = new SuspendSettingsCollector(this.key, this.enabled, continuation, 1);
                p2.value = pIn;
                return p2;
        }
    }

    @Override
    public final Object invoke(Object in, Object cont) {
        int i = this.kind;
        androidx.datastore.preferences.core.MutablePreferences pIn = (androidx.datastore.preferences.core.MutablePreferences) in;
        Continuation continuation = (Continuation) cont;
        switch (i) {
            case 0:
                // Works on a new instance rather than this one, so this instance's value field is
                // never changed by a call.
                SuspendSettingsCollector p = (SuspendSettingsCollector) create(pIn, continuation);
                Unit u = Unit.INSTANCE;
                // The result of invokeSuspend is discarded and Unit is returned, because the body
                // finishes without suspending.
                p.invokeSuspend(u);
                return u;
            default:
                SuspendSettingsCollector p2 = (SuspendSettingsCollector) create(pIn, continuation);
                Unit u2 = Unit.INSTANCE;
                p2.invokeSuspend(u2);
                return u2;
        }
    }

    @Override
    public final Object invokeSuspend(Object input) {
        int i = this.kind;
        Unit u = Unit.INSTANCE;
        boolean enabled = this.enabled;
        androidx.datastore.preferences.core.Preferences.Key key = this.key;
        switch (i) {
            case 0:
                androidx.datastore.preferences.core.MutablePreferences go = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons cs = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the exception when input is a failed Result, before any write takes
                // place.
                kotlin.ResultKt.throwOnFailure(input);
                // Stores enabled under key in the preferences passed to create.
                go.set(key, enabled);
                return u;
            default:
                androidx.datastore.preferences.core.MutablePreferences aux = (androidx.datastore.preferences.core.MutablePreferences) this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons k = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(input);
                aux.set(key, enabled);
                return u;
        }
    }
}
