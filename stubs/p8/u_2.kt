// Compose UI's Font(resId) factory in its compiled form, under the renamed name p8.u_2.b.
package p8

object u_2 {
    @JvmStatic
    fun b(resId: Int): g3.b0_2 = g3.b0_2(resId)
}
