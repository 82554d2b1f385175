// Stands in for the Amazon Publisher Services SDK's ad view listener (not served): the events
// that its ad view reports.
package com.amazon.device.ads

import android.view.View

interface DTBAdListener {
    fun onAdLeftApplication(view: View?)

    fun onAdOpen(view: View?)

    fun onAdClicked(view: View?)

    fun onAdFailed(ad: View?)

    fun onImpressionFired(view: View?)
}
