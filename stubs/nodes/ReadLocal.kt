// Compose's CompositionLocalConsumerModifierNode.currentValueOf under the renamed name
// nodes.readLocal: the value the node holds for the key (as NodeLocals.read).
package nodes

fun readLocal(node: shapes.ShapeNode, key: Any): Any? = NodeLocals.read(node, key)
