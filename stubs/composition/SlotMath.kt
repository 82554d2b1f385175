// Compose's slot-table group arithmetic under the renamed name composition.SlotMath: groups are
// five ints each and index 4 of a record is the group's first slot.
package composition

object SlotMath {
    @JvmStatic
    fun slotStart(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
}
