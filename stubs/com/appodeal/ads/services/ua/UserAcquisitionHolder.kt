// Stands in for the Appodeal SDK's user-acquisition holder (not served).
package com.appodeal.ads.services.ua

class UserAcquisitionHolder private constructor() {
    companion object {
        @JvmField
        val instance = UserAcquisitionHolder()
    }
}
