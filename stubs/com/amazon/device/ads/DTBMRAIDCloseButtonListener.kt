// Stand-in for Amazon's MRAID close-button listener (the APS SDK is not served).
package com.amazon.device.ads

fun interface DTBMRAIDCloseButtonListener {
    fun useCustomButtonUpdated()
}
