// Stands in for the Appodeal SDK's loaded advertising id (not served).
package com.appodeal.advertising

class AdvertisingIdInfoLoaded(val id: String) : AdvertisingIdInfo
