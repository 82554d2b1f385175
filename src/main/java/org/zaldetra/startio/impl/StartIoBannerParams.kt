/*
 * Describes a start.io banner request: the activity, banner format and ad unit, with values read
 * from the unit.
 */
package org.zaldetra.startio.impl

import android.app.Activity
import org.zaldetra.sdk.adapter.AdAuctionParams
import org.zaldetra.sdk.ads.banner.BannerFormat
import org.zaldetra.sdk.auction.models.AdUnit

internal class StartIoBannerParams(
    val activity: Activity,
    val bannerFormat: BannerFormat,
    override val adUnit: AdUnit,
) : AdAuctionParams {
    override val price: Double = adUnit.pricefloor
    /**
     * Both extras are null when the ad unit has no extra.
     */
    val payload: String? = adUnit.extra?.optString("payload")
    val tagId: String? = adUnit.extra?.optString("tag_id")
}
