// Stands in for the Appodeal SDK's session reporter (not served): update counts a session update.
package com.appodeal.ads

object SessionReporter {
    @Volatile
    @JvmField
    var updates = 0

    @JvmStatic
    fun update() {
        updates++
    }
}
