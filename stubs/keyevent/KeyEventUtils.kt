// Compose's KeyEvent helpers (KeyEvent_androidKt) under the renamed name that
// app/actions/CtrlPressedProperty names as the owner of isCtrlPressed.
package keyevent

object KeyEventUtils {
    @JvmStatic
    fun isCtrlPressed(event: KeyEventWrapper): Boolean = event.keyEvent.isCtrlPressed

    /** Compose tooling's slot collection (merged here): the found group's slots from slot on. */
    @JvmStatic
    fun collectSlots(reader: inspection.SlotReader, group: Int, slot: Int?): List<Any?> {
        val start = reader.groups[group * 5 + 4]
        val end = if (group + 1 < reader.groupsSize) reader.groups[(group + 1) * 5 + 4] else reader.slotsSize
        return ((slot ?: 0) until end - start).map { reader.slotAt(group, it) }
    }
}
