// Appodeal SDK internals under the renamed name com.appodeal.ads.D0 (not served), plain: the request
// sender (a sends the built request: its ad type's unit is told that the request went out), and a
// check whether an ad request of an ad type has its ad loaded.
package com.appodeal.ads

class D0(@JvmField val address: C0) {
    companion object {
        @JvmStatic
        fun a(context: com.appodeal.ads.context.g_2, data: d_2, callback: o_2) {
            val request = data.a ?: return
            data.b?.u(request)
        }

        @JvmStatic
        fun a(adType: q_2, request: x5_2, index: Int, loaded: Boolean): Boolean = loaded
    }
}
