// Stands in for the Amazon Publisher Services SDK's bid callback (not served).
package com.amazon.device.ads

interface DTBAdCallback {
    fun onFailure(adError: AdError)

    fun onSuccess(dtbAdResponse: DTBAdResponse)
}
