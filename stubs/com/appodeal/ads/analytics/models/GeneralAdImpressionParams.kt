// Stands in for the Appodeal SDK's impression event parameters (not served).
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

data class GeneralAdImpressionParams(
    val adType: AdType,
    val adRequestKey: String,
    val placementId: String,
    val status: String,
    val networkKey: String,
    val demandSource: String,
    val price: Double,
)
