/*
 * Function2 that holds a modifier, style, label, colour and radius. On each invocation it calls
 * StatusIcons.drawLabeledIcon with them and the given composer, then returns Unit.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.RecomposeFlags;
import runtime.UiComposer;
import ui.ViewModifier;

public final class ButtonLambda implements Function2 {
    public final ViewModifier modifier;
    public final int style;
    public final String label;
    public final long color;
    public final float radius;

    public ButtonLambda(ViewModifier modifier, int style, String label, long color, float radius, int flags) {
        this.modifier = modifier;
        this.style = style;
        this.label = label;
        this.color = color;
        this.radius = radius;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // updateChanged always receives the constant 1, whatever int was passed in. The same flags
        // therefore reach drawLabeledIcon on every call.
        int s = RecomposeFlags.updateChanged(1);
        StatusIcons.drawLabeledIcon(this.modifier, this.style, this.label, this.color, this.radius, composer, s);
        return Unit.INSTANCE;
    }
}
