// Holds the companion of the first commit's app/country/DeviceGuidRepository (still in
// src/pending: it needs the GUID database, the device API and Play services), which the VPN
// service reads: the two advertising flags, the second set on a debug device. It goes when that
// class comes in.
package app.country

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeviceGuidRepository {
    companion object {
        private val advertisingFlagsState = MutableStateFlow(
            false to false
        )
        val advertisingFlags = advertisingFlagsState.asStateFlow()
    }
}
