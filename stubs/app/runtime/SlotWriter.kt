// Compose runtime's SlotWriter under the renamed name app.runtime.SlotWriter: the group it is at,
// moving by a count of groups, and the group of an anchor.
package app.runtime

class SlotWriter {
    @JvmField
    var currentGroup = 0

    fun advanceBy(amount: Int) {
        currentGroup += amount
    }

    fun anchorIndex(anchor: Anchor): Int = anchor.location
}
