// Stands in for Compose's SlotWriter under its renamed name, with the members that c_2 (tag 2x,
// the composition trace) reads: the open group, the groups' keys, and a group's key.
package slottable

class SlotWriter(val groups: IntArray = IntArray(0), var parent: Int = -1) {
    fun groupKey(index: Int, groups: IntArray): Any? = groups.getOrNull(index)
}
