// Stands in for Compose's MutableState under the renamed name g1.MutableValueState.
package g1

typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
