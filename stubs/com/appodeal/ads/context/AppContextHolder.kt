// Stands in for the Appodeal SDK's application context holder (not served): the app's context.
package com.appodeal.ads.context

import android.content.Context
import app.bootstrap.AppContext

class AppContextHolder private constructor() {
    val context: Context get() = AppContext.app

    companion object {
        @JvmField
        val instance = AppContextHolder()
    }
}
