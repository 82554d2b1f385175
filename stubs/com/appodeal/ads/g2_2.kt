// Stands in for the Appodeal SDK's main-thread handler under the renamed name com.appodeal.ads.g2_2
// (its tasks also touch it before they rename their thread).
package com.appodeal.ads

import android.os.Handler
import android.os.Looper

object g2_2 {
    @JvmField
    val a = Handler(Looper.getMainLooper())
}
