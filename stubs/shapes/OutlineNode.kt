// Compose's background/outline modifier node under the renamed name shapes.OutlineNode: its shape
// and the last outline built from it.
package shapes

fun interface OutlineShape {
    fun createOutline(size: Long, layoutDirection: Any?, density: Any?): Any?
}

class OutlineNode(@JvmField val shape: OutlineShape) : ShapeNode() {
    @JvmField
    var outline: Any? = null
}
