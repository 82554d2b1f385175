/*
 * Renders one of two composables chosen by kind. Kind 0 draws a switch for a named setting: it
 * keeps an "On/Off" description string and a SemanticsLambda in composer slots, adds an icon only
 * when checked, builds an o4_2 colour set from the current colour scheme, and passes everything to
 * androidx.compose.material3.d_2.a. Kind 1 forwards its stored content, boolean and o1.c_2 to
 * VpnScreens.HeaderScreen.
 */
package app.init;

import app.ads.coroutines.u1_2;

import app.state.h0_2;
import app.state.k0_2;
import app.state.o4_2;
import app.state.p4_2;

import app.links.VpnScreens;

import f1.i0_2;

import g1.r2_2;
import g1.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingSwitchContent implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke
    public final int kind;
    public final yo.e_2 content;
    public final boolean checked;
    public final Object label;

    /**
     * Sets kind 0: content holds the u1_2 shape and label holds the setting name.
     */
    public SettingSwitchContent(boolean checked, u1_2 toggleShape, String selectedThemeName) {
        this.kind = 0;
        this.checked = checked;
        this.content = toggleShape;
        this.label = selectedThemeName;
    }

    /**
     * Sets kind 1: content holds the Function2 and label holds the o1.c_2; the int argument is
     * ignored.
     */
    public SettingSwitchContent(Function2 pinned, boolean source, o1.c_2 target, int dummy) {
        this.kind = 1;
        this.content = pinned;
        this.checked = source;
        this.label = target;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int v = this.kind;
        Unit unit = Unit.a;
        Object lbl = this.label;
        Object content = this.content;
        switch (v) {
            case 0:
                u1_2 shape = (u1_2) content;
                String str = (String) lbl;
                g1.o_2 composerRef = (g1.o_2) composer;
                int i = ((Integer) flags).intValue();

                // Flags 2 gives gate 0 and false; any other two-bit value gives true, with gate
                // equal to bit 0.
                boolean skip = (i & 3) != 2;
                int gate = i & 1;
                g1.s_2 composerImpl = (g1.s_2) composerRef;
                if (composerImpl.N(gate, skip)) {
                    boolean checked = this.checked;
                    boolean valuesChanged = composerImpl.g(checked);
                    Object kObj = composerImpl.K();
                    u0_2 empty = g1.n_2.a;
                    // The string is rebuilt when g(checked) returns true or the slot holds the
                    // g1.n_2.a value, then stored with h0. For example, "Dark theme" with checked
                    // true gives "Dark theme setting is On".
                    if (valuesChanged || kObj == empty) {
                        kObj = str + " setting is " + (checked ? "On" : "Off");
                        composerImpl.h0(kObj);
                    }
                    String k = (String) kObj;
                    boolean changedRules = composerImpl.f(k);
                    Object rulesObj = composerImpl.K();
                    // Same slot pattern, keyed on the string through f, so a new SemanticsLambda
                    // is made only when the text differs.
                    if (changedRules || rulesObj == empty) {
                        rulesObj = new SemanticsLambda(k, 0);
                        composerImpl.h0(rulesObj);
                    }
                    Function1 rules = (Function1) rulesObj;
                    s1.p_2 pInstance = s1.m_2.a;
                    s1.p_2 semantics = z2.l_2.a(pInstance, false, rules);
                    o1.c_2 icon = null;
                    // Each branch calls W with its own integer and then p(false), so the two calls
                    // are paired on both paths. icon stays null when unchecked.
                    if (checked) {
                        composerImpl.W(-2048811136);
                        icon = o1.d_2.e(-730417802, new AppListContent(k, 5), composerImpl);
                        composerImpl.p(false);
                    } else {
                        composerImpl.W(-2048526339);
                        composerImpl.p(false);
                    }
                    // Switch colors taken from the current color scheme
                    float pd = p4_2.a;
                    // c0 and c3 come from the scheme's n field, and c1, c2 and c4 from its a
                    // field.
                    r2_2 scheme = k0_2.a;
                    long c0 = ((h0_2) composerImpl.j(scheme)).n;
                    long c1 = ((h0_2) composerImpl.j(scheme)).a;
                    long c2 = ((h0_2) composerImpl.j(scheme)).a;
                    long c3 = ((h0_2) composerImpl.j(scheme)).n;
                    long c4 = ((h0_2) composerImpl.j(scheme)).a;
                    long c5 = k0_2.d(i0_2.r, composerImpl);
                    long c6 = z1.s_2.g;
                    long c7 = k0_2.d(i0_2.A, composerImpl);
                    long c8 = k0_2.d(i0_2.a, composerImpl);
                    // c11 through c21 each pass a token value and a token colour to z1.s_2.b, then
                    // pass that result with the scheme's p field to z1.j0_2.j. The same float ce
                    // is used for c13, c18 and c19.
                    long c9 = z1.s_2.b(i0_2.b, c8);
                    long c10 = ((h0_2) composerImpl.j(scheme)).p;
                    long c11 = z1.j0_2.j(c9, c10);
                    long c12 = k0_2.d(i0_2.e, composerImpl);
                    float ce = i0_2.f;
                    long c13 = z1.j0_2.j(z1.s_2.b(ce, c12), ((h0_2) composerImpl.j(scheme)).p);
                    long c14 = k0_2.d(i0_2.c, composerImpl);
                    long c15 = z1.j0_2.j(z1.s_2.b(i0_2.d, c14), ((h0_2) composerImpl.j(scheme)).p);
                    long c16 = k0_2.d(i0_2.g, composerImpl);
                    long c17 = z1.j0_2.j(z1.s_2.b(i0_2.h, c16), ((h0_2) composerImpl.j(scheme)).p);
                    long c18 = z1.j0_2.j(z1.s_2.b(ce, k0_2.d(i0_2.k, composerImpl)), ((h0_2) composerImpl.j(scheme)).p);
                    long c19 = z1.j0_2.j(z1.s_2.b(ce, k0_2.d(i0_2.l, composerImpl)), ((h0_2) composerImpl.j(scheme)).p);
                    boolean b19 = false;
                    long c20 = k0_2.d(i0_2.i, composerImpl);
                    long c21 = z1.j0_2.j(z1.s_2.b(i0_2.j, c20), ((h0_2) composerImpl.j(scheme)).p);
                    // c6 (z1.s_2.g) fills both the third and the eleventh position. c8, c9, c12,
                    // c14, c16 and c20 appear only through the colours derived from them.
                    o4_2 colors = new o4_2(c0, c5, c6, c1, c2, c3, c4, c7, c11, c13, c6, c15, c17, c18, c19, c21);
                    // b19 is always false; the trailing 0 and 80 are fixed ints for this call.
                    androidx.compose.material3.d_2.a(checked, shape, semantics, icon, b19, colors, (g1.o_2) composerImpl, 0, 80);
                } else {
                    composerImpl.Q();
                }
                return unit;
            default:
                Function2 content2 = (Function2) content;
                o1.c_2 label2 = (o1.c_2) lbl;
                g1.o_2 composer2 = (g1.o_2) composer;
                flags.getClass();
                // Uses the constant 391 instead of a stored value, so every invocation passes the
                // same number.
                int i2 = g1.b_2.s(391);
                VpnScreens.HeaderScreen(content2, this.checked, label2, composer2, i2);
                return unit;
        }
    }
}
