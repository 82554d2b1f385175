// Compose UI's PointerInputChange under its renamed name l2.u_2: its pointer id a, type i, position
// c (packed), previous position, whether it is pressed (d) and was pressed before; a() consumes it,
// b() tells whether it is consumed.
package l2

class u_2(
    @JvmField val a: Long,
    @JvmField val i: Int,
    @JvmField val c: Long,
    @JvmField val previousPosition: Long,
    @JvmField val d: Boolean,
    @JvmField val previousPressed: Boolean,
) {
    private var consumed = false

    fun a() {
        consumed = true
    }

    fun b(): Boolean = consumed
}
