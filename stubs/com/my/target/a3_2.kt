// Stand-in for a renamed myTarget SDK class (myTarget is not served): an image loader task that
// counts its runs, its load listener (b_2), and the step that tells the listener after a load.
package com.my.target

import android.widget.ImageView
import com.my.target.common.models.ImageData
import java.lang.ref.WeakReference

open class a3_2 {
    var runs = 0
    fun b() {
        runs++
    }

    fun interface b_2 {
        fun a(fullLoad: Boolean)
    }

    companion object {
        @JvmStatic
        fun a(view: WeakReference<ImageView?>?, image: ImageData?, listener: b_2?, fullLoad: Boolean) {
            listener?.a(fullLoad && view?.get() != null && image != null)
        }
    }
}
