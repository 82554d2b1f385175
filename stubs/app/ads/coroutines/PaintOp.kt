// A compiled Compose draw block under the renamed name app.ads.coroutines.PaintOp (kind 3: draws
// a circle of the given radius from the holder with the painter); the stand-in's views don't draw.
package app.ads.coroutines

class PaintOp(
    @JvmField val radius: Float,
    @JvmField val holder: Any?,
    @JvmField val painter: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) = Unit
}
