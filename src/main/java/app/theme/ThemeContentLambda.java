/*
 * One callback class acts as three nested composition stages, selected by mode. Mode 0 provides
 * font sizes, mode 1 provides spacing, and any other mode hands hostState, the default text styles
 * and the content to ThemeHost.wrap. Each stage builds the next one as its child, so the content
 * ends up inside font sizes, then spacing, then the host wrapper.
 */
package app.theme;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.ComposeContextImpl;
import app.compose.util.ComposableBlock;
import app.compose.util.ComposerUtils;

import app.state.SerializerFactory;
import app.state.TextStyles;
import app.state.ThemeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {

    /**
     * 0 and 1 build the next stage; every other value is the innermost stage.
     */
    public final int mode;
    public final SerializerFactory hostState;
    public final ComposableBlock content;

    public ThemeContentLambda(SerializerFactory serializerFactory, ComposableBlock content, int mode) {
        this.mode = mode;
        this.hostState = serializerFactory;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        ComposeContext composerRef = (ComposeContext)object;
        // When the low two bits of changed equal 2, as with changed 2 or 6, shouldCompose is false
        // in every mode.
        int changed = (Integer)object2;
        switch (mode) {
            case 0: {
                boolean shouldCompose = (changed & 3) != 2;
                int changedBit = changed & 1;
                ComposeContextImpl composer = (ComposeContextImpl)composerRef;
                if (composer.shouldRun(changedBit, shouldCompose)) {
                    // The child is a mode 1 instance carrying the same hostState and content.
                    Typography.FontSizeContent(ComposerUtils.composableLambdaInstance(-1449021936, new ThemeContentLambda(this.hostState, this.content, 1), composer), composer, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean shouldCompose = (changed & 3) != 2;
                int changedBit = changed & 1;
                ComposeContextImpl composer = (ComposeContextImpl)composerRef;
                if (composer.shouldRun(changedBit, shouldCompose)) {
                    // The child here is likewise a mode 2 instance, which lands in the default
                    // branch.
                    SpacingTheme.ProvideSpacing(ComposerUtils.composableLambdaInstance(462738803, new ThemeContentLambda(this.hostState, this.content, 2), composer), composer, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean shouldCompose = (changed & 3) != 2;
                int changedBit = changed & 1;
                ComposeContextImpl composer = (ComposeContextImpl)composerRef;
                if (composer.shouldRun(changedBit, shouldCompose)) {
                    TextStyles textStyles = TextStyleDefaults.textStyle;
                    // Uses the static TextStyleDefaults.textStyle, not a value read from the
                    // composer.
                    ThemeHost.wrap(this.hostState, null, textStyles, this.content, composer, 384);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
