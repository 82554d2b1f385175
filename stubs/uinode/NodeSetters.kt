// Compose UI's ComposeUiNode companion (the node constructor and the setters that Updater.set
// applies) under the renamed name uinode.NodeSetters: the same as r2.i_2.
package uinode

object NodeSetters {
    @JvmField
    val nodeFactory = r2.i_2.b

    @JvmField
    val setMeasurePolicy = r2.i_2.e

    @JvmField
    val setLocals = r2.i_2.d

    @JvmField
    val setKeyHash = r2.i_2.f

    @JvmField
    val setModifier = r2.i_2.c
}
