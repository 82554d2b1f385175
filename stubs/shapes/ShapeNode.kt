// A Compose modifier node that reads composition locals, under the renamed name shapes.ShapeNode.
package shapes

open class ShapeNode {
    @JvmField
    val locals: MutableMap<Any, Any?> = HashMap()
}
