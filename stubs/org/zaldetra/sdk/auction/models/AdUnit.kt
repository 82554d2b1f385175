package org.zaldetra.sdk.auction.models

import org.json.JSONObject

/** Stands in for the Bidon SDK's auction ad unit (renamed): its price floor and extra JSON. */
class AdUnit(
    val pricefloor: Double,
    val extra: JSONObject?,
)
