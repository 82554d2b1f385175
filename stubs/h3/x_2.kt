// Compose's TextInputService under its renamed name, plain: there is no input method here, so it
// keeps the value of the open input session (null when none is open).
package h3

class x_2 {
    @JvmField var session: Any? = null
}
