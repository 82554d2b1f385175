/*
 * Composable callback that renders AppTheme.Content with two captured flags and a captured content
 * block, using the composer it receives as its first argument.
 */
package app.theme;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.Providers;
import app.compose.util.ComposableBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanContentLambda implements Function2 {

    public final boolean flagOne;
    public final boolean flagTwo;
    public final ComposableBlock content;

    public BooleanContentLambda(boolean flagOne, boolean flagTwo, ComposableBlock content, int changed) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposeContext composer = (ComposeContext)object;
        // The changed flags come from Providers.updateFlags(385), not from either invoke argument.
        int changed = Providers.updateFlags(385);
        AppTheme.Content(this.flagOne, this.flagTwo, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
