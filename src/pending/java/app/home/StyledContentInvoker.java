/*
 * Captures the arguments of HomeScreenKt.ActionButtons, so the call can be replayed as a
 * two-argument function of a composer. There is no kind switch, and the second argument is
 * ignored.
 */
package app.home;

import app.layout.LayoutState;

import app.runtime.ChangedFlags;
import app.runtime.UiComposer;

import app.ui.ElementModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledContentInvoker implements Function2 {
    public final ElementModifier modifier;
    public final LayoutState state;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onClick;
    public final int changedBits;
    public final int defaultBits;

    public StyledContentInvoker(ElementModifier modifier, LayoutState state, boolean enabled, boolean visible, Function1 onClick, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The stored changedBits get bit 0 set and go through ChangedFlags.update, while
        // defaultBits pass unchanged. Example: stored changed bits of 6 become 7 before the
        // update.
        HomeScreenKt.ActionButtons(this.modifier, this.state, this.enabled, this.visible, this.onClick, (UiComposer) obj, ChangedFlags.update(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
