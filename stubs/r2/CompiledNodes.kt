// Compose UI's node types in their compiled form, under the renamed names that
// app/ui4/SpeedCardUtils uses: b0_2 the node constructor's type, h_2 a node setter's, l_2
// DelegatableNode, m_2 DelegatingNode (q its first delegate), i0_2 the layout node (F its chain of
// modifier nodes: f the head, e the tail; w its parent), l1_2 its coordinates (R localToRoot), and f_2 the node
// helpers (v requireLayoutNode, u requireCoordinator, f the next node to visit from a stack).
package r2

typealias b0_2 = Function0<LayoutNode>

typealias h_2 = Function2<LayoutNode, Nothing, Unit>

interface l_2

open class m_2 : s1.o_2() {
    @JvmField var q: s1.o_2? = null
}

class i0_2(@JvmField val parent: i0_2?) {
    @JvmField val F = NodeChain()
    @JvmField val coordinates = l1_2(this)

    fun w(): i0_2? = parent

    class NodeChain {
        @JvmField val f = s1.o_2()
        @JvmField var e: s1.o_2? = null
    }
}

class l1_2(@JvmField val layoutNode: i0_2) {
    /** localToRoot: the stand-in's nodes are not offset, so a position stays as it is. */
    fun R(offset: Long): Long = offset
}

object f_2 {
    @JvmStatic
    fun v(node: l_2): i0_2 =
        (node as s1.o_2).layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun u(node: l_2): l1_2 = v(node).coordinates

    @JvmStatic
    fun f(stack: i1.e_2<s1.o_2>?): s1.o_2? = stack?.pop()

    /** invalidateDraw: the plain views draw no indication, so there is nothing to draw again. */
    @JvmStatic
    fun l(node: Any) = Unit
}
