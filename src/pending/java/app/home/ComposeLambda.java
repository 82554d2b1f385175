/*
 * Function2 that, given a composer and a changed-flags Integer, calls HomeScreenKt.UsageLabels
 * with the stored callback, the two q2_2 values and the start and end times.
 */
package app.home;

import g1.q2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {

    public final s1.p_2 callback;
    public final q2_2 first;
    public final q2_2 second;
    public final long startMillis;
    public final long endMillis;

    /**
     * The last int argument is not kept.
     */
    public ComposeLambda(s1.p_2 callback, q2_2 first, q2_2 second, long startMillis, long endMillis, int unused) {
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.o_2 composer = (g1.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the constant 7 rather than from the caller's value.
        int changedFlags = g1.b_2.updateChangedFlags(7);
        HomeScreenKt.UsageLabels(callback, this.first, second, startMillis, endMillis, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
