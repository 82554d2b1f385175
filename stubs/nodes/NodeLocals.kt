// Compose's CompositionLocalConsumerModifierNode.currentValueOf under the renamed name
// nodes.NodeLocals: the value the node holds for the key.
package nodes

object NodeLocals {
    @JvmStatic
    fun read(node: shapes.ShapeNode, key: Any): Any? = node.locals[key]
}
