// Compose's MutableState under its renamed name g1.j2_2 (setValue, as the compiled code calls it).
package g1

interface j2_2 {
    fun setValue(value: Any?)
}
