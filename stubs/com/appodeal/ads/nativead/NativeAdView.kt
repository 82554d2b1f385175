// Stands in for the Appodeal SDK's NativeAdView (not served): the frame of a native ad and its
// asset views, which the app sets.
package com.appodeal.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class NativeAdView(context: Context) : FrameLayout(context) {
    var titleView: View? = null
    var descriptionView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: View? = null
    var adAttributionView: View? = null
}
