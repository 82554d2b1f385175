package org.zaldetra.sdk.adapter

import org.zaldetra.sdk.auction.models.AdUnit

/** Stands in for the Bidon SDK's auction parameters of one ad unit (renamed): the unit and its price. */
interface AdAuctionParams {
    val adUnit: AdUnit
    val price: Double
}
