// Stands in for the Appodeal SDK's renamed waterfall request info (not served): its path and
// whether it goes to the test endpoint.
package com.appodeal.ads

class b6_2(@JvmField val requestPath: String, @JvmField val b: Boolean)
