// Stands in for the Amazon ads SDK's compiled runnable under the renamed name
// com.amazon.device.ads.l_2 (kind 2: logs that a cached ad is used).
package com.amazon.device.ads

class l_2(private val kind: Int) : Runnable {
    override fun run() {
        android.util.Log.d("AmazonAds", "cached ad used ($kind)")
    }
}
