package app.lambda2;

import g1.o_2;
import g1.q2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionFunction implements Function2 {
    public final int variant;
    public final q2_2 value;

    public ActionFunction(q2_2 value, int changed, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        o_2 currentComposer = (o_2) composer;
        // The composer argument must be an o_2 or the cast above throws; every variant renders
        // value with flags from g1.b_2.s(1).
        switch (variant) {
            case 0:
                {
                    int updatedFlags = g1.b_2.s(1);
                    ScreenContent.render(value, currentComposer, updatedFlags);
                    break;
                }
            default:
                {
                    int updatedFlags = g1.b_2.s(1);
                    ScreenContent.render(value, currentComposer, updatedFlags);
                    break;
                }
        }
        // Always returns Unit.INSTANCE, whichever branch ran.
        return Unit.INSTANCE;
    }
}
