// Compose UI's TextUnit.getValue in its compiled form (the Float in the low 32 bits of a packed
// TextUnit, see jo.a_2), under the renamed name o3.o_2.c.
package o3

object o_2 {
    @JvmStatic
    fun c(unit: Long): Float = Float.fromBits(unit.toInt())
}
