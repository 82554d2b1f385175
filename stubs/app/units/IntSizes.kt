// Compose's IntSize equality in compiled form under the renamed name app.units.IntSizes.
package app.units

object IntSizes {
    @JvmStatic
    fun isEqual(size: Long, other: Long): Boolean = size == other
}
