// Compose runtime's slot-removal helper under its renamed name g1.t_2: g empties a removed group's
// slot that still holds the value being released.
package g1

object t_2 {
    @JvmStatic
    fun g(writer: b2_2, slot: Int, value: Any?) {
        if (writer.slots[slot] === value) writer.clear(slot)
    }
}
