// Compose UI's Constraints getters in compiled form under the renamed name o3.a_2: h the maximum
// width, g the maximum height, as the stand-in packs constraints (width high, height low 32 bits).
package o3

object a_2 {
    @JvmStatic
    fun h(constraints: Long): Int = (constraints shr 32).toInt()

    @JvmStatic
    fun g(constraints: Long): Int = constraints.toInt()
}
