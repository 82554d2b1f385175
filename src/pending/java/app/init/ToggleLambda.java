/*
 * Wraps an enabled flag and a Function0 for one of two composables chosen by the constructor. Kind
 * 0 checks the composer flags and either calls j3_2.a with fixed null/false extras or calls Q.
 * Kind 1 always forwards to jo.AppContainer.a with s(1).
 */
package app.init;

import app.state.j3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke
    public final int kind;
    public final boolean enabled;
    public final Function0 content;

    public ToggleLambda(boolean enabled, Function0 content) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int i = this.kind;
        g1.o_2 composerRef = (g1.o_2) composer;
        Integer num = (Integer) flags;
        switch (i) {
            case 0:
                int v2 = num.intValue();
                // Flags 2 gives gate 0 and false; for example, flags 3 gives gate 1 and true.
                boolean skip = (v2 & 3) != 2;
                int gate = v2 & 1;
                g1.s_2 composerImpl = (g1.s_2) composerRef;
                if (composerImpl.N(gate, skip)) {
                    // The trailing arguments are fixed: null, false, null and 0.
                    j3_2.a(this.enabled, content, null, false, null, composerImpl, 0);
                } else {
                    composerImpl.Q();
                }
                return Unit.a;
            default:
                // Throws NullPointerException when flags is null; kind 1 does not read its value.
                num.getClass();
                int v = g1.b_2.s(1);
                jo.AppContainer.a(this.enabled, this.content, composerRef, v);
                return Unit.a;
        }
    }

    /**
     * The int argument only selects this overload, which sets kind 1.
     */
    public ToggleLambda(boolean enabled, Function0 content, int dummy) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
    }
}
