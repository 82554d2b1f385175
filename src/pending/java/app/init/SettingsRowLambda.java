/*
 * Replays one of two row-style composable calls chosen by kind. The constructor sets kind 0 for
 * g0_2.e or kind 1 for u8.j.a. source, label, content and layout are Object fields whose types
 * differ by kind and are cast back in invoke. Both branches fold changed through s(changed | 1)
 * and pass changedMask unchanged.
 */
package app.init;

import f0.n0_2;

import p2.s0_2;

import up.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke
    public final int kind;
    public final s1.p_2 modifier;
    public final Object source;
    public final Object label;
    public final Object content;
    public final Object layout;
    public final float weight;
    public final int changed;
    public final int changedMask;

    /**
     * The argument order differs from the call in invoke: weight comes before label in both, but
     * painter is stored in layout.
     */
    public SettingsRowLambda(s1.p_2 modifier, n0_2 source, float weight, o1.c_2 label, Function2 content, Function2 painter, int changed, int changedMask) {
        this.kind = 0;
        this.modifier = modifier;
        this.source = source;
        this.weight = weight;
        this.label = label;
        this.content = content;
        this.layout = painter;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * content holds an s1.d_2 and layout an s0_2, not functions.
     */
    public SettingsRowLambda(e2.a_2 source, String text, s1.p_2 modifier, s1.d_2 downBar, s0_2 scale, float weight, int changed, int changedMask) {
        this.kind = 1;
        this.source = source;
        this.label = text;
        this.modifier = modifier;
        this.content = downBar;
        this.layout = scale;
        this.weight = weight;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                n0_2 source = (n0_2) this.source;
                o1.c_2 label = (o1.c_2) this.label;
                Function2 content = (Function2) this.content;
                Function2 right = (Function2) this.layout;
                g1.o_2 composer2 = (g1.o_2) composer;
                flags.getClass();
                int v3 = g1.b_2.s(changed | 1);
                g0_2.e(this.modifier, source, weight, label, content, right, composer2, v3, changedMask);
                break;
            default:
                e2.a_2 source2 = (e2.a_2) this.source;
                String label2 = (String) this.label;
                // Despite the variable name, this is the stored s1.d_2 and not a composer.
                s1.d_2 composer3 = (s1.d_2) this.content;
                s0_2 right2 = (s0_2) this.layout;
                g1.o_2 composer4 = (g1.o_2) composer;
                flags.getClass();
                int v = g1.b_2.s(this.changed | 1);
                u8.j.a(source2, label2, this.modifier, composer3, right2, this.weight, composer4, v, this.changedMask);
                break;
        }
        return Unit.a;
    }
}
