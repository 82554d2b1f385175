package app.init;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds carry identical bodies, so kind changes nothing observable.
 */
public final class SuspendSettingsCollector extends fp.h_2 implements Function2 {
    public Object value;
    // Selects which of the merged lambda bodies runs
    public final int kind;
    public final b5.e_2 key;
    public final boolean enabled;

    public SuspendSettingsCollector(b5.e_2 key, boolean enabled, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object pIn, Continuation continuation) {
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
        b5.b_2 pIn = (b5.b_2) in;
        Continuation continuation = (Continuation) cont;
        switch (i) {
            case 0:
                SuspendSettingsCollector p = (SuspendSettingsCollector) create(pIn, continuation);
                Unit u = Unit.a;
                p.invokeSuspend(u);
                return u;
            default:
                SuspendSettingsCollector p2 = (SuspendSettingsCollector) create(pIn, continuation);
                Unit u2 = Unit.a;
                p2.invokeSuspend(u2);
                return u2;
        }
    }

    @Override
    public final Object invokeSuspend(Object input) {
        int i = this.kind;
        Unit u = Unit.a;
        boolean enabled = this.enabled;
        b5.e_2 key = this.key;
        switch (i) {
            case 0:
                b5.b_2 go = (b5.b_2) this.value;
                ep.a_2 cs = ep.a_2.COROUTINE_SUSPENDED;
                u8.g_2.k(input);
                go.e(key, enabled);
                return u;
            default:
                b5.b_2 aux = (b5.b_2) this.value;
                ep.a_2 k = ep.a_2.COROUTINE_SUSPENDED;
                u8.g_2.k(input);
                aux.e(key, enabled);
                return u;
        }
    }
}
