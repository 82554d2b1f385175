/*
 * Captures the arguments of one showAlertDialog call so that the Compose runtime can replay it
 * later through invoke, using the composer it supplies.
 */
package app.ui4;

import f0.n0_2;

import app.compose.runtime.ComposeContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final String title;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final n0_2 shape;
    public final Function0 onClick;
    public final int flags;
    public final int changed;

    public ComposeContentLambda(String title,
            Function2 leadingContent,
            Function2 trailingContent,
            Function2 supportingContent,
            n0_2 shape,
            Function0 onClick,
            int flags,
            int changed) {
        this.title = title;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.shape = shape;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ComposeContext composer = (ComposeContext) a;
        MiscUtilsKt.showAlertDialog(this.title, this.leadingContent,
                this.trailingContent, this.supportingContent, this.shape,
                this.onClick, composer, g1.b_2.s(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
