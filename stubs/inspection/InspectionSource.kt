// Compose runtime's slot table, its reader and the composer that the inspector reads, under the
// renamed names the inspection lookup uses: each group has a node (or none) and its slots.
package inspection

class SlotReader(private val store: SlotStore) {
    @JvmField
    val groups: IntArray = store.groups

    @JvmField
    val groupsSize: Int = store.groupsSize

    @JvmField
    val slotsSize: Int = store.slots.size

    fun hasNode(group: Int): Boolean = store.nodes[group] != null
    fun node(group: Int): Any? = store.nodes[group]
    fun slotAt(group: Int, slot: Int): Any? = store.slots[groups[group * 5 + 4] + slot]
    fun close() {}
}

/** Slot table: five ints per group (index 4 the first slot), each group's node, and all slots. */
class SlotStore(@JvmField val groups: IntArray, @JvmField val nodes: Array<Any?>, @JvmField val slots: Array<Any?>) {
    @JvmField
    val groupsSize: Int = nodes.size

    fun openReader(): SlotReader = SlotReader(this)
}

class InspectionComposer(@JvmField val slotStore: SlotStore, @JvmField val collectingSourceInfo: Boolean) {
    fun extraEntries(): List<Any?> = emptyList()
}

class InspectionSource(@JvmField val composer: InspectionComposer)
