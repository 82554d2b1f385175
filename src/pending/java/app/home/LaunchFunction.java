/*
 * Function2 that, given a composer and a changed Integer, calls HomeScreenKt.LoadingPulse with the
 * stored scale, count, timeout and callback.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchFunction implements Function2 {

    public final s1.p_2 callback;
    public final long timeoutMillis;
    public final float scale;
    public final int count;

    /**
     * The parameter order differs from the field order, with scale first and callback last, and
     * the third int is not kept.
     */
    public LaunchFunction(float scale, int count, int unused, long timeoutMillis, s1.p_2 callback) {
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
        this.scale = scale;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.o_2 composer = (g1.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // The constant 385, not the caller's value, is passed to updateChangedFlags.
        int changedFlags = g1.b_2.updateChangedFlags(385);
        HomeScreenKt.LoadingPulse(scale, count, changedFlags, timeoutMillis, composer, callback);
        return Unit.INSTANCE;
    }
}
