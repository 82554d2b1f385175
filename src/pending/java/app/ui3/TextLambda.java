/*
 * Function2 that holds the arguments for a piece of styled text. On each invocation it calls
 * UiComponentsKt.styledText with them, the given composer and the computed flags, then returns
 * Unit.
 */
package app.ui3;

import text.TextAppearance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.RecomposeFlags;
import runtime.UiComposer;
import ui.ViewModifier;

public final class TextLambda implements Function2 {
    public final ViewModifier modifier;
    public final String text;
    public final TextAppearance style;
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;
    public final int maxLines;

    public TextLambda(ViewModifier modifier, String text, TextAppearance style, long fontSize, long lineHeight, long letterSpacing, int flags, int maxLines) {
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on always come from updateChanged(1); the incoming int does not affect
        // them.
        int s = RecomposeFlags.updateChanged(1);
        // maxLines is passed after the composer and the flags, in the last position, unlike the
        // order it has in the constructor.
        UiComponentsKt.styledText(this.modifier, this.text, this.style, this.fontSize, this.lineHeight, this.letterSpacing, composer, s, this.maxLines);
        return Unit.INSTANCE;
    }
}
