// Compose UI's ComposeUiNode companion (r2.i_2) under the readable name that app/ui4/MiscUtilsKt
// uses: the node constructor and the setters that Updater.set applies to the node being emitted.
package node

import androidx.compose.ui.Modifier
import r2.LayoutNode

object ComposeNode {
    @JvmField
    val nodeFactory: Function0<LayoutNode> = r2.i_2.b

    /** The stand-in's views take the display's density; there is nothing to set. */
    @JvmField
    val setDensity: Function2<LayoutNode, Any?, Unit> = { _, _ -> }

    @JvmField
    val setCompositionContext: Function2<LayoutNode, Any?, Unit> = r2.i_2.d

    @JvmField
    val updateKey: Function2<LayoutNode, Int, Unit> = r2.i_2.f

    @JvmField
    val setModifier: Function2<LayoutNode, Modifier, Unit> = r2.i_2.c
}
