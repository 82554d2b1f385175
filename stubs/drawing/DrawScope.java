// Stands in for Compose's DrawScope under the renamed name drawing.DrawScope: the size of the area
// (two floats packed in a long) and an Android canvas that the arcs of `app/state/IndicatorDefaults`
// are drawn on.
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawScope {
    public final Canvas canvas;
    public final long size;

    public DrawScope(Canvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }

    public final long getSize() {
        return size;
    }

    private static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    private static Paint paint(long color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) (color >>> 32));
        return paint;
    }

    /** drawCircle with its defaults: a circle of the radius around the centre. */
    public static void drawArcSegment$default(DrawScope scope, long color, float radius, long center, Object style, int defaults) {
        scope.canvas.drawCircle(x(center), y(center), radius, paint(color));
    }

    /** drawArc with its defaults: a full oval at the top left, of the given size. */
    public static void drawRotatedArc$default(DrawScope scope, long color, long topLeft, long size, float alpha, Object style, int defaults) {
        scope.canvas.drawOval(x(topLeft), y(topLeft), x(topLeft) + x(size), y(topLeft) + y(size), paint(color));
    }
}
