// Material Components' MaterialBackHandler, with the member that app/dispatch/BackCallbackAdapter
// (kind 1) calls when the system's back is invoked.
package com.google.android.material.motion

interface MaterialBackHandler {
    fun handleBackInvoked()
}
