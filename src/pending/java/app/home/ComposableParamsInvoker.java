/*
 * Captures every argument of HomeScreenKt.ProgressIndicator, so the call can be run again as a
 * two-argument function that takes a composer. invoke replays the call with the stored values and
 * never reads its second argument.
 */
package app.home;

import app.runtime.ChangedFlags;
import app.runtime.ComposeState;
import app.runtime.UiComposer;

import app.ui.ElementModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableParamsInvoker implements Function2 {
    public final float elevation;
    public final long colorA;
    public final long colorB;
    public final float width;
    public final ElementModifier modifier;
    public final ComposeState style;
    public final Function2 content;
    public final int changedBits;
    public final int defaultBits;

    public ComposableParamsInvoker(ElementModifier modifier, ComposeState style, float elevation, long colorA, long colorB, float width, Function2 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.style = style;
        this.elevation = elevation;
        this.colorA = colorA;
        this.colorB = colorB;
        this.width = width;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The stored changed bits are passed with bit 0 set, after going through
        // ChangedFlags.update. defaultBits pass unchanged, so the replay sees the same defaulted
        // parameters as the first call.
        HomeScreenKt.ProgressIndicator(this.modifier, this.style, this.elevation, this.colorA, this.colorB, this.width, this.content, (UiComposer) obj, ChangedFlags.update(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
