// Compose UI's Modifier.Node under its renamed name s1.o_2, as a plain model of the node tree that
// app/ui4/SpeedCardUtils' visitAncestors walks: b the node itself, o whether it is attached, d its
// kind bits, e the kinds of it and its children, f its parent, g its child, and the layout node
// (r2.i0_2) it belongs to. The stand-in's views build no such tree.
package s1

open class o_2 : r2.l_2 {
    @JvmField val b: o_2 = this
    @JvmField var o: Boolean = false
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
    @JvmField var f: o_2? = null
    @JvmField var g: o_2? = null
    @JvmField var layoutNode: r2.i0_2? = null
}
