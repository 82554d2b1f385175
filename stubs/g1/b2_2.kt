// Compose runtime's SlotWriter under its renamed name g1.b2_2, plain: the values of the slots
// being written, by index; clear empties one slot.
package g1

class b2_2 {
    @JvmField val slots = HashMap<Int, Any?>()

    fun clear(slot: Int) {
        slots.remove(slot)
    }
}
