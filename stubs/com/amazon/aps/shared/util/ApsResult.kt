// Stand-in for Amazon Publisher Services' result (the APS SDK is not served).
package com.amazon.aps.shared.util

class ApsResult(@JvmField val success: Boolean = true)
