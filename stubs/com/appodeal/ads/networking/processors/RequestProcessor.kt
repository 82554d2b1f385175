// Stands in for the Appodeal SDK's request processor (not served): the index provider, context,
// user-acquisition and targeting holders that a request is built from.
package com.appodeal.ads.networking.processors

class RequestProcessor(
    @JvmField val indexProvider: com.appodeal.ads.network.IndexProvider,
    @JvmField val contextHolder: com.appodeal.ads.context.AppContextHolder,
    @JvmField val userAcquisition: com.appodeal.ads.services.ua.UserAcquisitionHolder,
    @JvmField val targeting: com.appodeal.ads.targeting.TargetingHolder,
)
