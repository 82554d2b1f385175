/*
 * Immutable carrier that groups an indicator's composer state, painting, spacing, content and
 * measure functions, animation and configuration so they travel as one value. The constructor
 * stores each argument unchanged in the field of the same name; no checks are made, so null
 * arguments and any fraction value are kept as given.
 */
package app.state;

import app.compose.util.PaintParams;
import app.dispatch2.SpacingProvider;

import composeui.ComposerState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ui.AnimationSpec;

public final class IndicatorParams {
    public final ComposerState state;
    public final PaintParams paintParams;
    public final SpacingProvider startSpacing;
    public final SpacingProvider endSpacing;
    public final Function2 content;
    public final Function3 measure;
    public final float fraction;
    public final AnimationSpec animation;
    public final IndicatorConfig config;
    public final IndicatorScope scope;

    public IndicatorParams(ComposerState state, PaintParams paintParams, SpacingProvider startSpacing, SpacingProvider endSpacing, Function2 content, Function3 measure, float fraction, AnimationSpec animation, IndicatorConfig config, IndicatorScope scope) {
        this.state = state;
        this.paintParams = paintParams;
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.content = content;
        this.measure = measure;
        this.fraction = fraction;
        this.animation = animation;
        this.config = config;
        this.scope = scope;
    }
}
