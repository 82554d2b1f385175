// Stands in for the Appodeal SDK's internal events (not served): impression-level data received.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData

sealed class SdkInternalEvent {
    class SdkIldReceived(@JvmField val adType: AdType, @JvmField val data: ImpressionLevelData) : SdkInternalEvent()
}
