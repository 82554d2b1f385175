// Compose's MutableState under its renamed name g1.j2_2.
package g1

typealias j2_2 = androidx.compose.runtime.MutableState<Any?>
