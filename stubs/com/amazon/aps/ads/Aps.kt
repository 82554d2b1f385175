// Stand-in for Amazon Publisher Services' Aps (the APS SDK is not served): its start reports the
// result to the listener that the app gave.
package com.amazon.aps.ads

import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration

object Aps {
    @JvmStatic
    fun a(listener: ApsInitializationListener, result: ApsResult, registration: AdRegistration?) =
        listener.onStatusChanged(result)
}
