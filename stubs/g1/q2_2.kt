// Compose runtime's State under its renamed name g1.q2_2 (the value that compiled-form code reads).
package g1

typealias q2_2 = androidx.compose.runtime.State<Any?>
