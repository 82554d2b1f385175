// Stands in for the Appodeal SDK's LocationData (the device location that a request sends), not served.
package com.appodeal.ads

import android.location.Location

interface LocationData {
    fun getDeviceLocation(): Location?
    fun getDeviceLocationType(): Int?
    fun obtainLatitude(): Float?
    fun obtainLocation(): Location?
    fun obtainLongitude(): Float?
}
