package org.zaldetra.vungle.impl

import android.app.Activity
import org.zaldetra.sdk.adapter.AdAuctionParams
import org.zaldetra.sdk.auction.models.AdUnit

/** Stands in for the Bidon SDK's Vungle adapter fullscreen parameters (renamed; the adapter is not in the first commit). */
class VungleFullscreenParams(
    val activity: Activity,
    override val adUnit: AdUnit,
) : AdAuctionParams {
    override val price: Double = adUnit.pricefloor
}
