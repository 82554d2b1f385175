// The Appodeal SDK's unified VAST ad under its renamed name (not in the first commit): a its
// listener, which hears of clicks.
package com.appodeal.ads.adapters.iab.vast.unified

class b_2(@JvmField val a: ClickListener) {
    fun interface ClickListener {
        fun onAdClicked(event: com.appodeal.ads.adapters.iab.utils.a_2)
    }
}
