/*
 * A recomposition callback that replays one of two composables with the arguments captured at
 * construction: kind 0 calls ComposableFunctions.Content and kind 1 calls ComposeSlider.render.
 * Each constructor fixes the kind and stores its arguments in shared Object fields, so what
 * callback, style, config, settings, theme and content hold depends on the kind, and invoke casts
 * them back to match. When invoked with a composer and an Integer, both branches set the lowest
 * bit of the stored changed flags before passing them through updateChangedFlags; only the slider
 * branch also passes the mask through it.
 */
package app.state;

import app.colors.ColorSpec;
import app.ui6.StyleConfig;
import app.ui6.ThemeConfig;

import composeui.ComposerState;
import composeui.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ranges.IntRangeSpec;

import runtime.ComposeUtils;
import runtime.Composer;

import sliders.ComposeSlider;

import styles.ComposeStyle;

import ui.ModifierChain;
import ui.ShapeConfig;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object callback;
    public final ComposerState composerState;
    public final boolean enabled;
    public final Object style;
    public final Object config;
    public final Object settings;
    public final Object theme;
    public final ModifierChain modifier;
    public final Object content;
    public final int changed;
    public final int mask;

    /**
     * Slider form: the range spec goes into callback, the colour spec into style, the style config
     * into config, the interaction source into settings, the shape into theme and the value-change
     * function into content.
     */
    public ContentLambda(ComposerState composerState, IntRangeSpec intRangeSpec, ModifierChain modifierChain, ColorSpec colorSpec, boolean z, StyleConfig styleConfig, InteractionSource interactionSource, ShapeConfig shapeConfig, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.composerState = composerState;
        this.callback = intRangeSpec;
        this.modifier = modifierChain;
        this.style = colorSpec;
        this.enabled = z;
        this.config = styleConfig;
        this.settings = interactionSource;
        this.theme = shapeConfig;
        this.content = function1;
        this.changed = i;
        this.mask = i2;
    }

    /**
     * Content form: the Function0 goes into callback and the Function3 into content, while the
     * style, dependency container, paging and theme objects fill the remaining slots in order.
     */
    public ContentLambda(Function0 function0, ComposerState composerState, boolean z, ComposeStyle composeStyle, DependencyContainer dependencyContainer, PagingConfig pagingConfig, ThemeConfig themeConfig, ModifierChain modifierChain, Function3 function3, int i, int i2) {
        this.kind = 0;
        this.callback = function0;
        this.composerState = composerState;
        this.enabled = z;
        this.style = composeStyle;
        this.config = dependencyContainer;
        this.settings = pagingConfig;
        this.theme = themeConfig;
        this.modifier = modifierChain;
        this.content = function3;
        this.changed = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are ever stored, since kind is final and each constructor sets it, so the
        // default branch is the slider.
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.callback;
                ComposeStyle composeStyle = (ComposeStyle) this.style;
                DependencyContainer dependencyContainer = (DependencyContainer) this.config;
                PagingConfig pagingConfig = (PagingConfig) this.settings;
                ThemeConfig themeConfig = (ThemeConfig) this.theme;
                Function3 function3 = (Function3) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: stored changed 6 is passed on as 7, while the mask goes through as
                // stored.
                int updatedChanged = ComposeUtils.updateChangedFlags(this.changed | 1);
                ComposableFunctions.Content(function0, this.composerState, this.enabled, composeStyle, dependencyContainer, pagingConfig, themeConfig, this.modifier, function3, composer, updatedChanged, this.mask);
                break;
            default:
                IntRangeSpec intRangeSpec = (IntRangeSpec) this.callback;
                ColorSpec colorSpec = (ColorSpec) this.style;
                StyleConfig styleConfig = (StyleConfig) this.config;
                InteractionSource interactionSource = (InteractionSource) this.settings;
                ShapeConfig shapeConfig = (ShapeConfig) this.theme;
                Function1 function1 = (Function1) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedChanged2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Unlike the content branch, the slider branch also runs the mask through
                // updateChangedFlags.
                int updatedMask = ComposeUtils.updateChangedFlags(this.mask);
                ComposeSlider.render(this.composerState, intRangeSpec, this.modifier, colorSpec, this.enabled, styleConfig, interactionSource, shapeConfig, function1, composer2, updatedChanged2, updatedMask);
                break;
        }
        return Unit.INSTANCE;
    }
}
