// Compose's State under the renamed name runtime.SnapshotValue.
package runtime

typealias SnapshotValue<T> = androidx.compose.runtime.State<T>
