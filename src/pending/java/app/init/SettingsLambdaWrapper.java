/*
 * Replays one of six single-argument composable calls, chosen by kind. content is cast to the type
 * that kind needs, so a mismatched argument from the first constructor causes a ClassCastException
 * at invoke time, not at construction.
 */
package app.init;

import app.state.g4_2;

import app.home.HomeScreenKt;
import app.messages.SnackbarComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import up.g0_2;

public final class SettingsLambdaWrapper implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke
    public final int kind;
    public final int changed;
    public final Object content;

    /**
     * kind values 0 to 4 select a specific branch; 5 or any other value reaches the n0.d_2.b
     * branch, which needs an s1.p_2.
     */
    public SettingsLambdaWrapper(int changed, int kind, Object argument) {
        this.kind = kind;
        this.content = argument;
        this.changed = changed;
    }

    /**
     * Always sets kind 5; the middle int is ignored.
     */
    public SettingsLambdaWrapper(s1.p_2 modifier, int unused, int changed) {
        this.kind = 5;
        this.content = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                g0_2.c((Function2) this.content, (g1.o_2) composer, g1.b_2.s(this.changed | 1));
                break;
            case 1:
                g0_2.d((o1.c_2) this.content, (g1.o_2) composer, g1.b_2.s(this.changed | 1));
                break;
            case 2:
                SnackbarComposables.SnackbarContent((g4_2) this.content, (g1.o_2) composer, g1.b_2.s(this.changed | 1));
                break;
            case 3:
                HomeScreenKt.ConfirmDialog((Function0) this.content, (g1.o_2) composer, g1.b_2.s(this.changed | 1));
                break;
            case 4:
                me.a_2.b((Function1) this.content, (g1.o_2) composer, g1.b_2.s(this.changed | 1));
                break;
            default:
                // Unlike the other branches, changed is passed separately and s gets only 1.
                n0.d_2.b((s1.p_2) this.content, (g1.o_2) composer, g1.b_2.s(1), this.changed);
                break;
        }
        return Unit.a;
    }
}
