// Compose UI's TextRange under the renamed name c3.o0_2: a the packed range (start in the high 32
// bits, end in the low); g tells whether a packed range runs backwards.
package c3

class o0_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun g(range: Long): Boolean = (range shr 32).toInt() > (range and 0xffffffffL).toInt()
    }
}
