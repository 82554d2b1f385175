// Stands in for the Vungle SDK's ad listener (not served): the events that an ad reports.
package com.vungle.ads

interface BaseAdListener {
    fun onAdStart(ad: BaseAd)

    fun onAdLeftApplication(ad: BaseAd)

    fun onAdClicked(ad: BaseAd)

    fun onAdFailedToLoad(ad: BaseAd, adError: VungleError)

    fun onAdFailedToPlay(ad: BaseAd, adError: VungleError)
}
