// Stand-in for Google Ad Manager's banner view (play-services-ads, not served): the placeholder
// banner of BaseAdView. Its static b is the field that adapters read to see that the SDK is there.
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.BaseAdView

class AdManagerAdView(context: Context) : BaseAdView(context) {
    companion object {
        @JvmField
        val b: Int = 1
    }
}
