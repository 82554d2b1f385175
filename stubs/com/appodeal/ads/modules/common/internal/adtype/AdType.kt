// Stands in for the Appodeal SDK's AdType (not served): the ad kinds with the names that logs show
// and the codes that its revenue reports give.
package com.appodeal.ads.modules.common.internal.adtype

enum class AdType(val displayName: String, val code: Int) {
    Interstitial("Interstitial", 3),
    Video("Video", 2),
    Rewarded("Rewarded video", 128),
    Banner("Banner", 4),
    Mrec("MREC", 256),
    Native("Native", 512),
}
