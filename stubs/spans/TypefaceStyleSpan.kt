// Compose's android TypefaceSpan under the readable name spans.TypefaceStyleSpan: text drawn in a typeface.
package spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceStyleSpan(private val typeface: Typeface, private val kind: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
