/*
 * Holds the arguments of one item card call. When invoked with a composer and an int, it passes
 * them to AppListScreens.ItemCard with adjusted changed flags and returns Unit.
 */
package app.proxy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeFlags;
import runtime.ComposerApi;
import runtime.MutableValueState;

import androidx.compose.ui.Modifier;

/**
 * Replays AppListScreens.ItemCard with the arguments captured at construction.
 */
public final class ContentInvoker implements Function2 {

    public final int changedFlags;
    public final int changedPrev;
    public final int count;
    public final int first;
    public final Modifier modifier;
    public final MutableValueState state;
    public final float width;

    public ContentInvoker(Modifier modifier, float width, MutableValueState state, int count, int first, int changedFlags, int changedPrev) {
        this.modifier = modifier;
        this.width = width;
        this.state = state;
        this.count = count;
        this.first = first;
        this.changedFlags = changedFlags;
        this.changedPrev = changedPrev;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerApi composer = (ComposerApi) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags; for example, changedFlags 6 becomes 7,
        // while changedPrev passes through unchanged. The second argument is only checked by the
        // cast and getClass above, which throw for a non-Integer or null.
        int flags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        AppListScreens.ItemCard(this.modifier, this.width, (androidx.compose.runtime.MutableState) this.state, this.count, this.first, (app.compose.runtime.ComposeContext) composer, flags, this.changedPrev);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
