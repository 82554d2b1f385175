// Stands in for an ad SDK's element layout params under the renamed name wn.h_2 (RelativeLayout's):
// c and d its gravity flags; a anchors a side to another element (its view's id) or else to the parent.
package wn

import android.view.View
import android.widget.RelativeLayout

class h_2(width: Int, height: Int) : RelativeLayout.LayoutParams(width, height) {
    @JvmField var c = false
    @JvmField var d = false

    fun a(anchor: cn.a_2?, side: zn.q1_2, alignVerb: Int, nextToVerb: Int, parentVerb: Int, elements: List<*>) {
        if (anchor == null) return
        val view = anchor.n()
        if (anchor in elements && view != null && view.id != View.NO_ID) {
            addRule(alignVerb, view.id)
        } else {
            addRule(parentVerb)
        }
    }
}
