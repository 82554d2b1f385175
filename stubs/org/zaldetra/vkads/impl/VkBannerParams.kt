package org.zaldetra.vkads.impl

import android.app.Activity
import org.zaldetra.sdk.adapter.AdAuctionParams
import org.zaldetra.sdk.ads.banner.BannerFormat
import org.zaldetra.sdk.auction.models.AdUnit

/** Stands in for the Bidon SDK's VK Ads adapter banner parameters (renamed; the adapter is not in the first commit). */
class VkBannerParams(
    val activity: Activity,
    val bannerFormat: BannerFormat,
    override val adUnit: AdUnit,
) : AdAuctionParams {
    override val price: Double = adUnit.pricefloor
}
