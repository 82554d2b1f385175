package com.google.android.gms.common

/** Stands in for Play services' exception: Play services are missing (here they always are). */
class GooglePlayServicesNotAvailableException(val errorCode: Int) : Exception("Google Play services are not available (code $errorCode)")

/** Stands in for Play services' exception: Play services need an update or a repair. */
class GooglePlayServicesRepairableException(val connectionStatusCode: Int, message: String?) : Exception(message)
