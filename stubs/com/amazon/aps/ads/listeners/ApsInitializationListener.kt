// Stand-in for Amazon Publisher Services' start listener (the APS SDK is not served).
package com.amazon.aps.ads.listeners

import com.amazon.aps.shared.util.ApsResult

fun interface ApsInitializationListener {
    fun onStatusChanged(result: ApsResult)
}
