/*
 * Provides a click action over a MutableStateFlow. Kinds 0 and 1 set the flow to null, and any
 * other kind hands it to HomeScreenKt.resetDailyLimit. Each call returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableStateFlow flow;

    public ResetStateAction(MutableStateFlow flow2, int kind) {
        this.kind = kind;
        this.flow = flow2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.flow.setValue(null);
                break;
            case 1:
                this.flow.setValue(null);
                break;
            default:
                HomeScreenKt.resetDailyLimit(this.flow);
                break;
        }
        return Unit.INSTANCE;
    }
}
