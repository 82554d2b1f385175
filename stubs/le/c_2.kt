// Stands in for compiled composables under the renamed name le.c_2: c a progress ring with content
// in its middle (modifier, progress, color, track colour, ..., content; the view stand-in shows the
// content in a box), and the labels of ButtonLabelLambda: d a country for an item, b a text.
package le

import androidx.compose.material3.Text

object c_2 {
    @JvmStatic
    fun d(item: yd.k_2, country: String, composer: g1.o_2, changed: Int) = Text(country)

    @JvmStatic
    fun b(label: b_2, composer: g1.o_2, changed: Int) = Text(label.text)

    @JvmStatic
    fun c(modifier: androidx.compose.ui.Modifier, progress: g1.q2_2, color: Long, trackColor: Long, backgroundColor: Long, strokeWidth: Float, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) {
        androidx.compose.foundation.layout.Box(modifier) { content.invoke(composer, 6) }
    }
}
