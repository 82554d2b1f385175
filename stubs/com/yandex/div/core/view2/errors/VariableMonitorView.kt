// Stand-in for DivKit's variable monitor view (DivKit is not served): its close.
package com.yandex.div.core.view2.errors

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class VariableMonitorView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(view: VariableMonitorView) {
            view.visibility = View.GONE
        }
    }
}
