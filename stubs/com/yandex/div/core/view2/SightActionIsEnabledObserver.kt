// Stands in for DivKit's SightActionIsEnabledObserver (not served): it keeps the views whose sight
// actions it watches; a stops watching one.
package com.yandex.div.core.view2

import android.view.View

class SightActionIsEnabledObserver {
    val views = mutableSetOf<View>()

    companion object {
        @JvmStatic
        fun a(observer: SightActionIsEnabledObserver, view: View) {
            observer.views.remove(view)
        }
    }
}
