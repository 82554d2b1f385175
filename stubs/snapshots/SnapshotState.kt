// Compose's MutableState under the renamed name snapshots.SnapshotState.
package snapshots

typealias SnapshotState<T> = androidx.compose.runtime.MutableState<T>
