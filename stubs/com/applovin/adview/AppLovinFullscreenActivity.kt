// Stand-in for AppLovin's full-screen activity (AppLovin is not served): its close.
package com.applovin.adview

import android.app.Activity

open class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic
        fun b(activity: AppLovinFullscreenActivity) = activity.finish()
    }
}
