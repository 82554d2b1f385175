// Stands in for Material 3's tooltip state in its compiled form, under the renamed name
// app.state.g4_2: whether the tooltip shows, and dismiss.
package app.state

class g4_2(@JvmField var isVisible: Boolean = false) {
    fun dismiss() {
        isVisible = false
    }
}
