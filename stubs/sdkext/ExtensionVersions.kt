// Stands in for the privacy-sandbox AdServicesInfo checks: the SDK extension level of Android S
// and T (0 where the platform reports none).
package sdkext

import android.os.ext.SdkExtensions

object ExtensionVersionS {
    @JvmStatic
    fun version(): Int = runCatching { SdkExtensions.getExtensionVersion(31) }.getOrDefault(0)
}

object ExtensionVersionT {
    @JvmStatic
    fun version(): Int = runCatching { SdkExtensions.getExtensionVersion(33) }.getOrDefault(0)
}
