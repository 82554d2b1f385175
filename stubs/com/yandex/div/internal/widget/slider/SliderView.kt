// Stands in for DivKit's SliderView (not served): a view whose thumb values its value animators
// move (a: the thumb, b: the secondary thumb); it draws nothing of its own.
package com.yandex.div.internal.widget.slider

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

open class SliderView(context: Context) : View(context) {
    var thumbValue = 0f
    var thumbSecondaryValue = 0f

    companion object {
        @JvmStatic
        fun a(view: SliderView, animator: ValueAnimator) {
            view.thumbValue = animator.animatedValue as Float
            view.invalidate()
        }

        @JvmStatic
        fun b(view: SliderView, animator: ValueAnimator) {
            view.thumbSecondaryValue = animator.animatedValue as Float
            view.invalidate()
        }
    }
}
