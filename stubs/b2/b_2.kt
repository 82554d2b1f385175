// Stands in for Compose UI's CanvasDrawScope under its renamed name b2.b_2: b its draw params.
package b2

class b_2 {
    @JvmField
    val b = a_2()
}
