// Stands in for the Appodeal SDK's request sender under the renamed name com.appodeal.ads.D0: a
// sends the built request (plain: its ad type's unit is told that the request went out).
package com.appodeal.ads

class D0(@JvmField val address: C0) {
    companion object {
        @JvmStatic
        fun a(context: com.appodeal.ads.context.g_2, data: d_2, callback: o_2) {
            val request = data.a ?: return
            data.b?.u(request)
        }
    }
}
