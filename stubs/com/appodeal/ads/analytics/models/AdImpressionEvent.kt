// Stands in for the Appodeal SDK's impression events (not served): an ad view rendered.
package com.appodeal.ads.analytics.models

sealed class AdImpressionEvent {
    data class AdViewRender(val params: GeneralAdImpressionParams) : AdImpressionEvent()
}
