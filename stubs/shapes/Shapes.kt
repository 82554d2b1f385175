// Compose foundation's PaddingValues under the readable names that app/ui4/MiscUtilsKt uses:
// ShapeSpec is PaddingValues (f0.n0_2), CornerShape(start, top, end, bottom) its implementation.
package shapes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

typealias ShapeSpec = f0.n0_2

class CornerShape(start: Float, top: Float, end: Float, bottom: Float) :
    f0.n0_2(PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom)))
