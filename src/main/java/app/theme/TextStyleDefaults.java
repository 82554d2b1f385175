/*
 * Holds a default TextStyles built once from sizes 16 and 24 and the value 0.5. It also derives
 * styles from the base style a composer currently has provided.
 */
package app.theme;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.ComposeContextImpl;
import app.compose.runtime.TcpHeader;

import app.core.AppContainer;

import app.dispatch2.ProducerScope;
import app.lambda.DependencyContainer;

import app.state.TextStyles;
import app.state.TextStylesLocals;

public abstract class TextStyleDefaults {
    public static final TextStyles textStyle;

    static {
        DependencyContainer dependencyContainer = DependencyContainer.styleWeight;
        long mediumSize = AppContainer.fromInt(16);
        long largeSize = AppContainer.fromInt(24);
        long halfSize = AppContainer.fromDouble(0.5);
        textStyle = new TextStyles(new ProducerScope(0L, mediumSize, dependencyContainer, halfSize, 0, largeSize, 16645977), 32255);
    }

    public static final ProducerScope resolveTextStyle(long value, ComposeContext composer) {
        TcpHeader local = TextStylesLocals.textStyles;
        // Starts from the composer's provided TextStyles rather than the static default, and
        // passes the argument and DependencyContainer.resolvedWeight to derive.
        return ProducerScope.derive(((TextStyles)((ComposeContextImpl)composer).read(local)).baseStyle, value, 0L, DependencyContainer.resolvedWeight, null, 0L, 0, 0L, null, 0, 16777210);
    }
}
