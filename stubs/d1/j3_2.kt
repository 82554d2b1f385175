// Material3's indicator dimensions under their renamed name d1.j3_2: c the stroke width in dp.
package d1

object j3_2 {
    @JvmField
    val c: Float = 2f
}
