// Stands in for the Appodeal SDK's unified native ad (not served): a click is handed to its callback.
package com.appodeal.ads.unified

import app.ads.ui.ClickCallback

open class UnifiedNativeAd {
    open fun processClick(callback: ClickCallback) {
        callback.invoke()
    }
}
