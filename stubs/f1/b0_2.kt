// Material3 token sizes under the renamed name f1.b0_2: c an indicator's size in dp.
package f1

object b0_2 {
    @JvmField
    val c: Float = 24f
}
