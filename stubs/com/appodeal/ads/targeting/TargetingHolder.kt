// Stands in for the Appodeal SDK's targeting holder (not served).
package com.appodeal.ads.targeting

class TargetingHolder private constructor() {
    companion object {
        @JvmField
        val instance = TargetingHolder()
    }
}
