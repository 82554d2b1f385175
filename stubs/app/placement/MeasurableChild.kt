// Compose UI's Measurable under the renamed name app.placement.MeasurableChild: measure gives the
// placeable (its width and height) for packed constraints.
package app.placement

interface MeasurableChild {
    fun measure(constraints: Long): Placed

    class Placed(@JvmField val width: Int, @JvmField val height: Int)
}
