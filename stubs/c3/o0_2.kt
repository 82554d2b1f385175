// Compose UI's TextRange helpers under the renamed name c3.o0_2: g tells whether a packed range
// (start in the high 32 bits, end in the low) runs backwards.
package c3

object o0_2 {
    @JvmStatic
    fun g(range: Long): Boolean = (range shr 32).toInt() > (range and 0xffffffffL).toInt()
}
