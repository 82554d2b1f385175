// Compose UI's linear gradient brush under the renamed name app.graphics.ShimmerBrush: its colours
// (app.graphics.ColorValues) from the start to the end offset (packed); as the view stand-in's brush
// (z1.c0_2) it paints its first colour.
package app.graphics

class ShimmerBrush(colors: List<ColorValues>, @JvmField val start: Long, @JvmField val end: Long) :
    z1.c0_2(colors.map { it.primaryValues })
