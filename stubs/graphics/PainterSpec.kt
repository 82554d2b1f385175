// A compiled Compose draw lambda under the renamed name graphics.PainterSpec (kind 5: fill with a
// solid colour, given as Compose's packed colour Long); the stand-in keeps the colour.
package graphics

class PainterSpec(@JvmField val color: Long, @JvmField val kind: Int)
