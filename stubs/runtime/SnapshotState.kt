// Compose's State under the renamed name runtime.SnapshotState, as Java code names it (getValue).
package runtime

interface SnapshotState {
    fun getValue(): Any?
}
