// Stands in for BidMachine's URL tracker under the renamed name io.bidmachine.v0_2: a reports that
// the tracking URLs of an event failed.
package io.bidmachine

class v0_2 {
    companion object {
        @JvmStatic
        fun a(urls: List<*>, client: fo.g_2, action: String, error: po.a_2) {
            android.util.Log.w("BidMachine", "tracking $action of ${urls.size} URLs failed: $error")
        }
    }
}
