// Stands in for the Appodeal SDK's advertising id info (not served).
package com.appodeal.advertising

interface AdvertisingIdInfo
