package org.zaldetra.sdk.adapter

import android.app.Activity
import org.zaldetra.sdk.ads.banner.BannerFormat
import org.zaldetra.sdk.auction.models.AdUnit

/** Stands in for the Bidon SDK's source of auction parameters (renamed): the activity, format and unit of a request. */
class AdAuctionParamSource(
    val activity: Activity,
    val bannerFormat: BannerFormat,
    val adUnit: AdUnit,
)
