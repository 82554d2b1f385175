// Stand-in for androidx.core's window insets controller (androidx.core.view, an AAR): the light
// status and navigation bar appearance, kept in the platform's window insets controller.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

object WindowCompat {
    @JvmStatic
    fun getInsetsController(window: Window, view: View): WindowInsetsControllerCompat = WindowInsetsControllerCompat(window)
}

class WindowInsetsControllerCompat(private val window: Window) {
    private fun appearance(flag: Int): Boolean = (window.insetsController?.systemBarsAppearance ?: 0) and flag != 0

    private fun set(flag: Int, on: Boolean) = window.insetsController?.setSystemBarsAppearance(if (on) flag else 0, flag)

    var isAppearanceLightStatusBars: Boolean
        get() = appearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        set(value) { set(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, value) }

    var isAppearanceLightNavigationBars: Boolean
        get() = appearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        set(value) { set(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, value) }
}
