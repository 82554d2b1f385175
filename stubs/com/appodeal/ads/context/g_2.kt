// The Appodeal SDK's context provider under its renamed name (not served): b is the one instance,
// a the application's context.
package com.appodeal.ads.context

import android.content.Context

class g_2 private constructor() {
    val a: Context get() = app.bootstrap.AppContext.app

    companion object {
        @JvmField
        val b = g_2()
    }
}
