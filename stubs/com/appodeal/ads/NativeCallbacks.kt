// Stand-in for the Appodeal SDK's native-ad callbacks (not served).
package com.appodeal.ads

fun interface NativeCallbacks {
    fun onNativeLoaded()
}
