package extensions

import android.os.Build
import android.os.ext.SdkExtensions

/** Stands in for the renamed SDK-extensions lookup: the platform's extension version of an SDK level. */
object SdkVersionRegistry {
    @JvmStatic
    fun getExtensionVersion(sdk: Int): Int =
        if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(sdk) else 0
}
