// Compose's IntOffset (two ints packed in a Long) under the renamed name units.IntPair.
package units

class IntPair(@JvmField val packed: Long)
