// Compose UI's layout node and the setters that compiled-form code hands to Updater.set, under
// their renamed names (r2.i_2 is ComposeUiNode's companion: b the node constructor, c the modifier,
// d the composition locals, e the measure policy, f the composite key hash). In the stand-in a
// node is a plain view group: its measure policy (f0.LinearPolicy) makes the view when its
// modifier is set, which the compiled code does last before the node's content.
package r2

import android.view.ViewGroup
import androidx.compose.runtime.Composition
import androidx.compose.ui.Modifier
import androidx.compose.ui.place

class LayoutNode {
    var policy: f0.LinearPolicy = f0.LinearPolicy.Box
    private var view: ViewGroup? = null

    fun setModifier(modifier: Modifier) {
        val composition = Composition.require()
        val made = place(policy.create(composition.context), modifier)
        view = made
        composition.push(made)
    }

    /** endNode: the next views go beside this one again. */
    fun end() {
        if (view == null) setModifier(Modifier)
        Composition.require().pop()
    }
}

object i_2 {
    @JvmField
    val b: Function0<LayoutNode> = { LayoutNode() }

    @JvmField
    val c: Function2<LayoutNode, Modifier, Unit> = { node, modifier -> node.setModifier(modifier) }

    @JvmField
    val d: Function2<LayoutNode, Any?, Unit> = { _, _ -> }

    @JvmField
    val e: Function2<LayoutNode, f0.LinearPolicy, Unit> = { node, policy -> node.policy = policy }

    @JvmField
    val f: Function2<LayoutNode, Int, Unit> = { _, _ -> }
}
