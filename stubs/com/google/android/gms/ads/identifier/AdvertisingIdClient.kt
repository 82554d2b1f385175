package com.google.android.gms.ads.identifier

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

/**
 * Stands in for Play services' AdvertisingIdClient: there are no Play services here, so asking for
 * the advertising id fails as it does on a device without them.
 */
object AdvertisingIdClient {

    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw GooglePlayServicesNotAvailableException(1)
}
