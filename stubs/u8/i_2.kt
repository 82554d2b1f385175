// Compose foundation's SelectionHandle under its renamed name u8.i_2.d. The handle is a popup
// over the text; the Compose stand-in shows no popups for it, so the call composes nothing.
package u8

object i_2 {
    /** kotlin's listOf(elements), merged into the same renamed class. */
    @JvmStatic
    fun x(elements: Array<out Any?>): List<Any?> = elements.asList()

    @JvmStatic
    fun d(
        offsetProvider: y0.l_2,
        isStartHandle: Boolean,
        direction: n3.j,
        handlesCrossed: Boolean,
        minTouchTargetSize: Long,
        lineHeight: Float,
        modifier: androidx.compose.ui.Modifier,
        composer: g1.o_2?,
        changed: Int,
    ) {
    }
}
