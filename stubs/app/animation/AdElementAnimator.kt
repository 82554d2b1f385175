// Stands in for the SDK's element animator under the renamed name app.animation.AdElementAnimator:
// with no frames to run here, it shows or hides the view at once.
package app.animation

import android.view.View
import app.transition.AnimatorConfig
import i0.AnimatorName
import io.sentry.clientreport.a_2

class AdElementAnimator(val name: AnimatorName, val extras: a_2, val config: AnimatorConfig) {
    fun run(view: View, instant: Boolean) {
        view.alpha = if (config.animateIn) 1f else 0f
    }
}
