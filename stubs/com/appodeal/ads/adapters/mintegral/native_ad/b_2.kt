// The Appodeal SDK's Mintegral native ad under its renamed name (not in the first commit): a
// loaded campaign with its texts, call to action, icon and rating.
package com.appodeal.ads.adapters.mintegral.native_ad

class b_2(
    @JvmField val campaign: com.mbridge.msdk.out.Campaign,
    @JvmField val callback: com.appodeal.ads.unified.UnifiedNativeCallback,
    @JvmField val handler: com.mbridge.msdk.out.MBNativeHandler,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val callToAction: String,
    @JvmField val assets: com.appodeal.ads.MediaAssets,
    @JvmField val rating: Float?,
)
