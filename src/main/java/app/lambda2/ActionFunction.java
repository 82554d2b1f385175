package app.lambda2;

import androidx.compose.runtime.State;

import app.compose.runtime.ComposeContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionFunction implements Function2 {
    public final int variant;
    public final State value;

    public ActionFunction(State value, int changed, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        ComposeContext currentComposer = (ComposeContext) composer;
        // The composer argument must be a ComposeContext or the cast above throws; every variant renders
        // value again (the flags from g1.b_2.s(1) go unused: the stand-in's composables take none).
        switch (variant) {
            case 0:
                {
                    int updatedFlags = g1.b_2.s(1);
                    LoadingContent.INSTANCE.Content(value);
                    break;
                }
            default:
                {
                    int updatedFlags = g1.b_2.s(1);
                    LoadingContent.INSTANCE.Content(value);
                    break;
                }
        }
        // Always returns Unit.INSTANCE, whichever branch ran.
        return Unit.INSTANCE;
    }
}
