/*
 * Stores the arguments of one of two composable calls and replays them when invoked. The
 * constructor sets kind 0 or 1. kind 0 forwards to u_2.d and kind 1 to l3.h. The Object fields
 * title, subtitle and icon hold strings and an o0_2 for kind 0, but an n0_2, an i1_2 and an o1.c_2
 * for kind 1, so they are cast back to match.
 */
package app.init;

import app.state.i1_2;
import app.state.l3;

import f0.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p8.u_2;

import z1.n0_2;

public final class SettingsDialogLambda implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke
    public final int kind;
    public final s1.p_2 modifier;
    public final Function0 onClick;
    public final boolean checked;
    public final int changed;
    public final Object title;
    public final Object subtitle;
    public final Object icon;

    /**
     * The seventh int argument is ignored.
     */
    public SettingsDialogLambda(s1.p_2 modifier, String title, String subtitle, boolean checked, o0_2 icon, Function0 onClick, int unused, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                // Passes s(1) and the raw changed value as separate arguments, unlike kind 1,
                // which folds changed into s.
                u_2.d(this.modifier, (String) this.title, (String) this.subtitle, this.checked, (o0_2) this.icon, this.onClick, (g1.o_2) composer, g1.b_2.s(1), this.changed);
                break;
            default:
                // For example, changed 4 is passed through s as 5.
                l3.h(this.modifier, this.onClick, this.checked, (n0_2) this.title, (i1_2) this.subtitle, (o1.c_2) this.icon, (g1.o_2) composer, g1.b_2.s(this.changed | 1));
                break;
        }
        return Unit.a;
    }

    public SettingsDialogLambda(s1.p_2 modifier, Function0 onClick, boolean checked, n0_2 selectedOption, i1_2 onOptionSelected, o1.c_2 options, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.onClick = onClick;
        this.checked = checked;
        this.title = selectedOption;
        this.subtitle = onOptionSelected;
        this.icon = options;
        this.changed = changed;
    }
}
