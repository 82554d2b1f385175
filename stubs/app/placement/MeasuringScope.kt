// Compose UI's MeasureScope under the renamed name app.placement.MeasuringScope: dp to pixels, and
// layout (the measured size and the placement block).
package app.placement

interface MeasuringScope {
    fun roundToPx(dp: Float): Int

    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Function1<*, *>): Any?
}
