// Stands in for the Appodeal SDK's renamed app info reader (not served): g is the one instance;
// getPackageInfo reads the app's own package info, or null when the platform has none.
package com.appodeal.ads.utils.app

import android.content.Context
import android.content.pm.PackageInfo

class a_2 private constructor() {
    fun getPackageInfo(context: Context): PackageInfo? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    companion object {
        @JvmField
        val g = a_2()
    }
}
