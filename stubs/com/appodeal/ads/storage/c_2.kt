// Stands in for the Appodeal SDK's renamed preference files (not served).
package com.appodeal.ads.storage

enum class c_2(@JvmField val fileName: String) {
    Default("appodeal"),
    CampaignFrequency("freq")
}
