// Stand-in for AppLovin's CMP flow under its renamed name (AppLovin is not served): its listener
// (a_3) hears the form's result.
package com.applovin.impl.privacy.cmp

import android.app.Activity
import com.google.android.ump.FormError

class a_2 {
    fun interface a_3 {
        fun a(error: FormError?)
    }

    companion object {
        @JvmStatic
        fun c(flow: a_2?, activity: Activity?, listener: a_3?) {
            listener?.a(null)
        }

        @JvmStatic
        fun d(flow: a_2?, listener: a_3?, previous: FormError?, error: FormError?) {
            listener?.a(error ?: previous)
        }
    }
}
