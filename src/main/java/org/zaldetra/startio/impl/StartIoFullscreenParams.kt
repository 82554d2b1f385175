/*
 * Describes a start.io fullscreen request, with its price and extras taken from the ad unit.
 */
package org.zaldetra.startio.impl

import android.content.Context
import org.zaldetra.sdk.adapter.AdAuctionParams
import org.zaldetra.sdk.auction.models.AdUnit

internal class StartIoFullscreenParams(
    val context: Context,
    override val adUnit: AdUnit
) : AdAuctionParams {
    /**
     * Each value is read once, when the object is constructed.
     */
    override val price: Double = adUnit.pricefloor
    val tagId: String? = adUnit.extra?.optString("tag_id")
    val payload: String? = adUnit.extra?.optString("payload")
}
