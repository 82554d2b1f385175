// Compose's MutableState under the renamed name app.runtime.MutableValue.
package app.runtime

typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
