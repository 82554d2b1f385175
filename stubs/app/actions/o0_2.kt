// Compose's TextFieldDelegate under its renamed name, plain (no input method here): s opens an
// input session with the field's value on the input service, m ends the field's session.
package app.actions

object o0_2 {
    private val services = java.util.WeakHashMap<r0_2, h3.x_2>()

    @JvmStatic
    fun s(inputService: h3.x_2, state: r0_2, value: Any?, options: h3.l_2, offsetMapping: Any?) {
        inputService.session = value
        services[state] = inputService
    }

    @JvmStatic
    fun m(state: r0_2) {
        services.remove(state)?.session = null
    }
}
