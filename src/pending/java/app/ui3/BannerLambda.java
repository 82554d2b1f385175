/*
 * Function2 that holds the arguments for a tinted card. When it is invoked with a composer and a
 * boxed int, it calls UiComponentsKt.tintedCard with those stored arguments and returns Unit.
 */
package app.ui3;

import material.TintColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.RecomposeFlags;
import runtime.UiComposer;
import ui.ViewModifier;

public final class BannerLambda implements Function2 {
    public final ViewModifier modifier;
    public final TintColors colors;
    public final float elevation;
    public final boolean enabled;
    public final shapes.RoundedShape shape;
    public final Function0 onClick;
    public final app.compose.util.ContentPadding contentPadding;

    public BannerLambda(ViewModifier modifier, TintColors colors, float elevation, boolean enabled, shapes.RoundedShape shape, Function0 onClick, app.compose.util.ContentPadding contentPadding, int flags) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // The int argument is unboxed, and a value that is not an Integer fails the cast. Its
        // value does not reach the call: the changed flags always come from
        // RecomposeFlags.updateChanged applied to the constant 12582961.
        int s = RecomposeFlags.updateChanged(12582961);
        // The stored fields go in the order the constructor received them, followed by the
        // composer from the first argument and the computed flags.
        UiComponentsKt.tintedCard(this.modifier, this.colors, this.elevation, this.enabled, this.shape, this.onClick, this.contentPadding, composer, s);
        return Unit.INSTANCE;
    }
}
