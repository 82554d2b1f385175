// Stands in for the Appodeal SDK's renamed session (not served; the first commit's readable form is
// com.appodeal.ads.utils.session.Session): its number, id, start times (wall and monotonic),
// uptimes, last resume times and count of shown ads.
package com.appodeal.ads.utils.session

class c_2(
    @JvmField val a: Int,
    @JvmField val b: String,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: Long,
    @JvmField val h: Long,
    @JvmField val i: Long,
)
