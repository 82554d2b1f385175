// Compose's composition under its renamed name g1.y_2: A records a write of a state object.
package g1

fun interface y_2 {
    fun A(value: Any?)
}
