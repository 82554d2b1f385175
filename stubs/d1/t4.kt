// Material3's colour holder under its renamed name d1.t4: a gives its packed colour.
package d1

class t4(private val color: Long) {
    fun a(): Long = color
}
