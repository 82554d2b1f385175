// Stands in for Compose UI's PathBuilder under the renamed name bl.d_2: b its nodes; z moveTo,
// x lineTo, y lineToRelative, F verticalLineToRelative, o close, each added as a node (also under
// their readable names).
package bl

class d_2(flags: Byte, capacity: Int) {
    @JvmField
    val b = ArrayList<Any?>(capacity)

    fun z(x: Float, y: Float) {
        b.add(listOf("M", x, y))
    }

    fun x(x: Float, y: Float) {
        b.add(listOf("L", x, y))
    }

    fun y(dx: Float, dy: Float) {
        b.add(listOf("l", dx, dy))
    }

    fun F(dy: Float) {
        b.add(listOf("v", dy))
    }

    fun o() {
        b.add(listOf("Z"))
    }

    val nodes: List<Any?> get() = b

    fun moveTo(x: Float, y: Float) = z(x, y)

    fun lineTo(x: Float, y: Float) = x(x, y)

    fun close() = o()
}
