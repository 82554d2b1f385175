// Compose UI's SubcomposeMeasureScope under its renamed name p2.n1_2: O(slotId, content) the
// measurables that a slot's content gives.
package p2

interface n1_2 {
    fun O(slotId: Any?, content: Any): List<l0_2>
}
