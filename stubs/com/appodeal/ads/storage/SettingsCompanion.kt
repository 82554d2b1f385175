// Stands in for the Appodeal SDK's settings (not served).
package com.appodeal.ads.storage

class SettingsCompanion private constructor() {
    companion object {
        @JvmField
        val instance = SettingsCompanion()
    }
}
