/*
 * Adapts a one-argument action into no-argument callbacks, one per kind. Each passes a fixed
 * object to that action and returns Unit.
 */
package app.home;

import app.menu.FifthClick;
import app.menu.FourthClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickActionInvoker implements Function0 {
    public final int kind;
    public final Function1 action;

    public ClickActionInvoker(Function1 action2, int kind) {
        this.kind = kind;
        this.action = action2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 pass UnitValue.a, SecondClick.a, ThirdClick.a and FourthClick.a. Any other
        // value, negatives included, passes FifthClick.a.
        switch (kind) {
            case 0:
                this.action.invoke(UnitValue.a);
                break;
            case 1:
                this.action.invoke(SecondClick.a);
                break;
            case 2:
                this.action.invoke(ThirdClick.a);
                break;
            case 3:
                this.action.invoke(FourthClick.a);
                break;
            default:
                this.action.invoke(FifthClick.a);
                break;
        }
        return Unit.INSTANCE;
    }
}
