// Compose's cached image for a drawWithCache block (an ImageBitmap of the cache's size) under the
// renamed name app.util2.createHolder; the stand-in keeps the size and radius it is made for.
package app.util2

import draw.DrawScope

class DrawHolder(@JvmField val size: Long, @JvmField val radius: Float)

fun createHolder(scope: DrawScope, radius: Float): DrawHolder = DrawHolder(scope.params.size(), radius)
