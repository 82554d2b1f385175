// Stands in for a progress ring with content in its middle, in its compiled form, under the renamed
// name le.c_2.c (modifier, progress, color, track colour, ..., content): the view stand-in shows the
// content in a box.
package le

object c_2 {
    @JvmStatic
    fun c(modifier: androidx.compose.ui.Modifier, progress: g1.q2_2, color: Long, trackColor: Long, backgroundColor: Long, strokeWidth: Float, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) {
        androidx.compose.foundation.layout.Box(modifier) { content.invoke(composer, 6) }
    }
}
