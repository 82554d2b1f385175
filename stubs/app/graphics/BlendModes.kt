// A drawable library's default tint blend mode (SRC_IN, as the platform's drawables use) under the
// renamed name that app/dispatch/GradientState reads.
package app.graphics

import android.graphics.BlendMode

object BlendModes {
    @JvmStatic
    fun defaultMode(): BlendMode = BlendMode.SRC_IN
}
