// Compose UI's FocusRequester.requestFocus under its renamed name x1.r_2.b: focuses the view that
// the requester holds (the Compose stand-in's requester is the focusable view itself).
package x1

object r_2 {
    @JvmStatic
    fun b(requester: Any) {
        (requester as? android.view.View)?.requestFocus()
    }
}
