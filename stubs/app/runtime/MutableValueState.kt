// Compose's MutableState under the renamed name app.runtime.MutableValueState.
package app.runtime

typealias MutableValueState = androidx.compose.runtime.MutableState<Any?>
