// Compose foundation's offset node in dp under its renamed name f0.m0_2: x p, y q, and t whether
// it follows the layout direction.
package f0

class m0_2(@JvmField val p: Float, @JvmField val q: Float, @JvmField val t: Boolean)
