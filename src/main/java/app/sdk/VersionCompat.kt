package app.sdk

import android.os.Build
import extensions.SdkVersionRegistry
import java.util.Locale

object VersionCompat {
    @JvmField
    val SDK_BASE: Int = 0

    init {
        val sdkInt = Build.VERSION.SDK_INT
        // Extension versions are queried here, but the results are not kept.
        if (sdkInt >= 30) {
            SdkVersionRegistry.getExtensionVersion(30)
        }
        if (sdkInt >= 30) {
            SdkVersionRegistry.getExtensionVersion(31)
        }
        if (sdkInt >= 30) {
            SdkVersionRegistry.getExtensionVersion(33)
        }
        if (sdkInt >= 30) {
            SdkVersionRegistry.getExtensionVersion(1000000)
        }
    }

    /**
     * Returns whether the pre-release codename of this build is at least [minCodename].
     * Known codenames are compared by their rank, unknown ones alphabetically.
     */
    @JvmStatic
    fun isCodenameAtLeast(minCodename: String): Boolean {
        val codename = Build.VERSION.CODENAME
        // A release build has no pre-release codename, so it never meets any minimum.
        if ("REL" == codename) return false
        val codenameIndex = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        val minIndex = if (minCodename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        // Only "BAKLAVA" has a rank, matched ignoring case. A known build against an unknown
        // minimum passes, and an unknown build against a known minimum fails.
        if (codenameIndex != null && minIndex != null) {
            if (codenameIndex < minIndex) return false
        } else if (codenameIndex == null && minIndex == null) {
            // When both are unknown they are compared alphabetically, so "C" meets the minimum "B"
            // and "A" does not.
            if (codename.uppercase(Locale.ROOT) < minCodename.uppercase(Locale.ROOT)) return false
        } else if (codenameIndex == null) {
            return false
        }
        return true
    }
}
