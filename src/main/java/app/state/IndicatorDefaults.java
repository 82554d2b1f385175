/*
 * Constant sizes, spacings, steps and a spring spec for an indicator, plus drawIndicator, which
 * draws either an arc segment or a rotated arc inside one square of side f that is centred
 * vertically and inset f2 from the right edge of the draw area.
 */
package app.state;

import anim.SpringSpec;

import drawing.DrawScope;

import tokens.IndicatorDimens;
import tokens.IndicatorSpacings;

public abstract class IndicatorDefaults {
    public static final float BORDER_WIDTH;
    public static final float DEFAULT_SIZE = IndicatorDimens.defaultSize;
    public static final float INDICATOR_SIZE;
    public static final int ROTATION_STEP;
    public static final float SPACING;
    public static final SpringSpec SPRING_SPEC;
    public static final int SWEEP_STEP;

    static {
        ROTATION_STEP = 1;
        SWEEP_STEP = 1;
        BORDER_WIDTH = IndicatorSpacings.borderWidth;
        SPACING = IndicatorSpacings.spacing;
        INDICATOR_SIZE = IndicatorDimens.indicatorSize;
        SPRING_SPEC = new SpringSpec(1.0f, 50.0f, Float.valueOf(0.001f));
    }

    // Offsets and sizes are passed as two floats packed into one long (x in the high bits).
    public static final void drawIndicator(DrawScope drawScope, int i, long j, float f, float f2) {
        // Kind 1 passes half of f together with a point that is the centre of that square; any
        // other kind passes the square's top-left corner and its size.
        if (i == 1) {
            float f3 = f / 2.0f;
            // Example: width 100, height 40, f 20, f2 8 gives the point (82, 20) with half-size
            // 10.
            float intBitsToFloat = (Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - f3) - f2;
            float intBitsToFloat2 = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) / 2.0f;
            DrawScope.drawArcSegment$default(drawScope, j, f3, (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32) | (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L), null, 120);
            return;
        }
        float intBitsToFloat3 = (Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - f) - f2;
        // Same example: top-left (72, 10), so both branches cover the square from x 72 to 92 and y
        // 10 to 30.
        float intBitsToFloat4 = (Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - f) / 2.0f;
        // The size long holds f in both halves, so the arc is drawn in a square.
        DrawScope.drawRotatedArc$default(drawScope, j, (((long) Float.floatToRawIntBits(intBitsToFloat3)) << 32) | (Float.floatToRawIntBits(intBitsToFloat4) & 4294967295L), (((long) Float.floatToRawIntBits(f)) << 32) | (Float.floatToRawIntBits(f) & 4294967295L), 0.0f, null, 120);
    }
}
