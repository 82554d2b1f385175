package layout

/**
 * Stands in for Compose's layout coordinates: the root offset of this node (x in the high 32 bits,
 * y in the low, as float bits).
 */
class NodeCoordinates(@JvmField val rootOffset: Long) {
  fun localToRoot(relative: Long): Long {
    val x = Float.fromBits((relative ushr 32).toInt()) + Float.fromBits((rootOffset ushr 32).toInt())
    val y = Float.fromBits(relative.toInt()) + Float.fromBits(rootOffset.toInt())
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
  }
}
