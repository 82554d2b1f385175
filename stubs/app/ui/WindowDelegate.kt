// The window's back-press handler (AppCompat's delegate) under the renamed name that
// app/dispatch/BackCallbackAdapter (kind 3) calls. A plain type with that member.
package app.ui

interface WindowDelegate {
    fun handleBackPress()
}
