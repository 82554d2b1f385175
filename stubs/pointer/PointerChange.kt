package pointer

/**
 * Stands in for Compose's pointer input change: a position and whether it was consumed.
 */
class PointerChange(@JvmField val x: Float, @JvmField val y: Float) {
  private var consumed = false

  fun isConsumed(): Boolean = consumed

  fun consume() {
    consumed = true
  }
}
