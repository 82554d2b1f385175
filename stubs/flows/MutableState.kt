// Compose's MutableState under the renamed name flows.MutableState.
package flows

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
