// Stands in for Compose foundation's LayoutWeightElement (the modifier that RowScope/ColumnScope
// weight makes): the view stand-in's weight setting.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.WeightElement

class LayoutWeightElement(weight: Float, fill: Boolean) : Modifier {
    override val elements: List<Modifier.Element> = listOf(WeightElement(weight))
}
