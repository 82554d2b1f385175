// Compose UI's Constraints in compiled form under the renamed name o3.a_2: a the packed value;
// h the maximum width, g the maximum height, as the stand-in packs constraints (width high,
// height low 32 bits).
package o3

class a_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun h(constraints: Long): Int = (constraints shr 32).toInt()

        @JvmStatic
        fun g(constraints: Long): Int = constraints.toInt()
    }
}
