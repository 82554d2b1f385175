/*
 * Holds the fifteen arguments of a composeGroupedPanel call and replays them each time the Compose
 * runtime invokes it with a composer. The values are kept exactly as passed, in the order the call
 * expects, so invoke needs no state of its own.
 */
package app.ui4;

import app.compose.runtime.ComposeContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import z1.n0_2;

public final class ComposeLambdaWithStyle implements Function2 {
    public final Modifier style;
    public final o1.c_2 textStyle;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final n0_2 shape;
    /**
     * fontSize through padding are passed straight through as raw long and float values, with no
     * conversion here.
     */
    public final long fontSize;
    public final float lineHeight;
    public final long color;
    public final long background;
    public final long border;
    public final long padding;
    public final f0.n0_2 colorsA;
    public final f0.n0_2 colorsB;
    public final f0.n0_2 colorsC;
    public final f0.n0_2 colorsD;

    public ComposeLambdaWithStyle(Modifier style,
            o1.c_2 textStyle,
            Function2 leadingContent,
            Function2 trailingContent,
            n0_2 shape,
            long fontSize,
            float lineHeight,
            long color,
            long background,
            long border,
            long padding,
            f0.n0_2 colorsA,
            f0.n0_2 colorsB,
            f0.n0_2 colorsC,
            f0.n0_2 colorsD,
            int changed) {
        this.style = style;
        this.textStyle = textStyle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.color = color;
        this.background = background;
        this.border = border;
        this.padding = padding;
        this.colorsA = colorsA;
        this.colorsB = colorsB;
        this.colorsC = colorsC;
        this.colorsD = colorsD;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ComposeContext composer = (ComposeContext) a;
        MiscUtilsKt.composeGroupedPanel(this.style, this.textStyle,
                this.leadingContent, this.trailingContent, this.shape,
                this.fontSize, this.lineHeight, this.color, this.background,
                this.border, this.padding, this.colorsA, this.colorsB,
                this.colorsC, this.colorsD, composer, g1.b_2.s(12583345));
        return Unit.INSTANCE;
    }
}
