/*
 * Runs one of five composable or saver bodies around a single stored Function2, chosen by kind.
 * Kinds 0, 2 and 3 check the composer flags and either compose content (kind 0 under a
 * colour-derived value, kind 2 directly, kind 3 with VpnScreens.defaultTextStyle) or call Q. Kind
 * 1 treats content as a producer of a list, checks each item against the scope, and returns a
 * copy. Kind 4 and any other value hand content to VpnScreens.ContentWrapper.
 */
package app.init;

import app.state.a5_2;
import app.state.h0_2;
import app.state.k0_2;
import app.state.q0_2;

import app.links.VpnScreens;

import g1.b0_2;
import g1.r2_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveableListLambda implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke
    public final int kind;
    public final Function2 content;

    /**
     * Always sets kind 4, which reaches the default branch; the int argument is ignored.
     */
    public SaveableListLambda(int unused, Function2 lambda) {
        this.kind = 4;
        this.content = lambda;
    }

    /**
     * The trailing byte only separates this overload from the other constructor and is ignored.
     */
    public SaveableListLambda(Function2 lambda, int kind, byte unused) {
        this.kind = kind;
        this.content = lambda;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                int v = ((Integer) flags).intValue();
                // The two low bits of flags decide the second argument to N: flags 2 gives false
                // with gate 0, while flags 3 gives true with gate 1.
                boolean skip = (v & 3) != 2;
                int gate = v & 1;
                g1.s_2 composerImpl = (g1.s_2) ((g1.o_2) composer);
                if (composerImpl.N(gate, skip)) {
                    b0_2 lt = q0_2.a;
                    r2_2 compose = k0_2.a;
                    // Reads field s of the value that j returns for k0_2.a, then passes it with
                    // 0.9f to z1.s_2.b.
                    long c = ((h0_2) composerImpl.j(compose)).s;
                    long chained = z1.s_2.b(0.9f, c);
                    z1.s_2 pull = new z1.s_2(chained);
                    g1.b_2.a(lt.a(pull), this.content, composerImpl, 8);
                } else {
                    composerImpl.Q();
                }
                return Unit.a;
            case 1:
                p1.a_2 a2 = (p1.a_2) composer;
                // Here the first argument is a p1.a_2 scope, not a composer; content must return a
                // List for the cast below.
                List nl = (List) this.content.invoke(a2, flags);
                Collection coll = (Collection) nl;
                int size = coll.size();
                // Every non-null item must be saveable by the scope's registry
                for (int i = 0; i < size; i++) {
                    Object hook = nl.get(i);
                    if (hook != null) {
                        p1.e_2 interceptor = a2.c;
                        if (interceptor != null && !interceptor.e(hook)) {
                            StringBuilder sb = new StringBuilder("item at index ");
                            sb.append(i);
                            sb.append(" can't be saved: ");
                            sb.append(hook);
                            String msg = sb.toString();
                            // For example, a rejected item at index 2 gives the message "item at
                            // index 2 can't be saved: " followed by the item's string form.
                            throw new IllegalArgumentException(msg.toString());
                        }
                    }
                }
                // An empty list yields null. Otherwise a new ArrayList copy is returned, so later
                // changes to the list content returned do not reach the result.
                if (!coll.isEmpty()) {
                    return new ArrayList(coll);
                }
                return null;
            case 2:
                int v2 = ((Integer) flags).intValue();
                boolean skip2 = (v2 & 3) != 2;
                int gate2 = v2 & 1;
                g1.s_2 composerImpl2 = (g1.s_2) ((g1.o_2) composer);
                if (composerImpl2.N(gate2, skip2)) {
                    // content is always called with flags 0, whatever flags this call received.
                    Integer zero = 0;
                    this.content.invoke(composerImpl2, zero);
                } else {
                    composerImpl2.Q();
                }
                return Unit.a;
            case 3:
                int v3 = ((Integer) flags).intValue();
                boolean skip3 = (v3 & 3) != 2;
                int gate3 = v3 & 1;
                g1.s_2 composerImpl3 = (g1.s_2) ((g1.o_2) composer);
                if (composerImpl3.N(gate3, skip3)) {
                    a5_2.a(VpnScreens.defaultTextStyle(composerImpl3), this.content, composerImpl3, 0);
                } else {
                    composerImpl3.Q();
                }
                return Unit.a;
            default:
                g1.o_2 composerRef4 = (g1.o_2) composer;
                flags.getClass();
                VpnScreens.ContentWrapper(this.content, composerRef4, g1.b_2.s(1));
                return Unit.a;
        }
    }
}
