// Stands in for the Appodeal SDK's native-ad impression tracker under its renamed name: d runs on
// the ad's impression, f when it hides, g says the impression was counted; the companion checks
// the asset names (d: none missing) and registers the asset views (b: a tap on one is a tap on
// the ad).
package com.appodeal.ads

import android.util.Log
import android.view.View
import com.appodeal.ads.nativead.NativeAdView

class p5_2(@JvmField val d: () -> Unit, @JvmField val f: () -> Unit) {
    /** The tracker of a native ad: its tap and close actions. */
    constructor(owner: com.appodeal.ads.nativead.a_2, ad: com.appodeal.ads.nativead.a_2.Ad, d: () -> Unit, task: Any?, f: () -> Unit) : this(d, f)

    @JvmField
    var g = false

    companion object {
        fun d(names: Collection<String>): Boolean {
            if (names.isNotEmpty()) Log.d("Appodeal", "Native ad views: $names")
            return names.isEmpty()
        }

        fun b(owner: Any?, adView: NativeAdView, views: Map<View, String>) {
            views.keys.forEach { view -> view.setOnClickListener { adView.performClick() } }
        }
    }
}
