// Compose UI's ComposeUiNode companion under the renamed name app.node.NodeSetters: the same
// constructor and setters as r2.i_2.
package app.node

object NodeSetters {
    @JvmField
    val constructor = r2.i_2.b

    @JvmField
    val setMeasurePolicy = r2.i_2.e

    @JvmField
    val setLocalMap = r2.i_2.d

    @JvmField
    val setKeyHash = r2.i_2.f

    @JvmField
    val setModifier = r2.i_2.c
}
