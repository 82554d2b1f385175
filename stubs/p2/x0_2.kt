// Compose UI's Placeable.PlacementScope under its renamed name p2.x0_2: d0 turns dp into pixels;
// m, o (placeRelative, with or without a layer), l and g (place) put a placeable at a position.
package p2

import kotlin.math.roundToInt

open class x0_2(private val density: Float) {
    fun d0(dp: Float): Int = (dp * density).roundToInt()

    companion object {
        @JvmStatic
        fun m(scope: x0_2, placeable: y0_2, x: Int, y: Int) = place(placeable, x, y)

        @JvmStatic
        fun o(scope: x0_2, placeable: y0_2, x: Int, y: Int, layer: Any?, mask: Int) = place(placeable, x, y)

        @JvmStatic
        fun l(scope: x0_2, placeable: y0_2, x: Int, y: Int) = place(placeable, x, y)

        @JvmStatic
        fun g(scope: x0_2, placeable: y0_2, x: Int, y: Int) = place(placeable, x, y)

        private fun place(placeable: y0_2, x: Int, y: Int) {
            placeable.x = x
            placeable.y = y
        }
    }
}
