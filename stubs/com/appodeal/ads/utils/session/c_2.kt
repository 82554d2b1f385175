// Stands in for the Appodeal SDK's renamed session (not served): its id, start times (wall and
// monotonic) and uptimes.
package com.appodeal.ads.utils.session

class c_2(@JvmField val b: String, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long, @JvmField val f: Long)
