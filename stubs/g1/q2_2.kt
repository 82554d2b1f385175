// Compose's State under its renamed name g1.q2_2 (getValue, as the compiled code calls it).
package g1

interface q2_2 {
    fun getValue(): Any?
}
