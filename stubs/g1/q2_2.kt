// Compose's State under its renamed name g1.q2_2.
package g1

typealias q2_2 = androidx.compose.runtime.State<Any?>
