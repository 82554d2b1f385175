// Stand-in for Compose's Snapshot (androidx.compose.runtime.snapshots): the state stand-in records
// no reads, so a block without read observation simply runs.
package androidx.compose.runtime.snapshots

object Snapshot {
    fun <T> withoutReadObservation(block: () -> T): T = block()
}
