// Stands in for Compose's composition trace helper under its renamed name: the path from the
// writer's open group, here the group's key (with the slot asked for, if any).
package slottrace

import slottable.SlotWriter

object SlotTrace {
    fun collect(writer: SlotWriter, group: Int?, parent: Int, key: Any?): List<Any?> = listOfNotNull(key, group)
}
