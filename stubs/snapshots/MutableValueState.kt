// Compose's MutableState under the renamed name snapshots.MutableValueState.
package snapshots

typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
