/*
 * Function2 that holds the arguments for an action button. When it is invoked with a composer, it
 * calls UiComponentsKt.actionButton with those arguments plus two int values: one derived from
 * flags and one passed on as stored.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.RecomposeFlags;
import runtime.UiComposer;
import ui.ViewModifier;
import units.Dimension;

public final class ContentLambda implements Function2 {
    public final ViewModifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Dimension shape;
    public final Function0 onClick;
    public final Function3 content;
    /**
     * Before use, this value is ORed with 1 and then passed through updateChanged.
     */
    public final int flags;
    /**
     * Passed to actionButton as its last argument, without change.
     */
    public final int changed;

    public ContentLambda(ViewModifier modifier, boolean enabled, boolean selected, Dimension shape, Function0 onClick, Function3 content, int flags, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Setting the low bit keeps the other bits. For example, flags 6 (binary 110) becomes 7
        // (111) before updateChanged.
        int $changed = RecomposeFlags.updateChanged(this.flags | 1);
        UiComponentsKt.actionButton(this.modifier, this.enabled, this.selected, this.shape, this.onClick, this.content, composer, $changed, this.changed);
        return Unit.INSTANCE;
    }
}
