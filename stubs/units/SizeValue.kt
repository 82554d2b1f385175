// Compose's IntSize (width high, height low) under the renamed name units.SizeValue; same compares packed values.
package units

class SizeValue(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun same(first: Long, second: Long): Boolean = first == second
    }
}
