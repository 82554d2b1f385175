// Stands in for the Appodeal SDK's shared dispatcher holder (not served): one background dispatcher.
package com.appodeal.ads

import kotlinx.coroutines.Dispatchers

object CoroutineScopeHolder {
    @JvmField
    val dispatcher: Lazy<Any> = lazy { Dispatchers.Default }
}
