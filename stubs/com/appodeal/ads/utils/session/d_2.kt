// Stands in for the Appodeal SDK's renamed session info (not served; the first commit's readable
// form is com.appodeal.ads.utils.session.SessionInfo): the app times, the active session and the
// earlier sessions; b() the average app uptime per session on the monotonic clock.
package com.appodeal.ads.utils.session

import android.os.SystemClock

class d_2(@JvmField val a: a_2, @JvmField val b: c_2, @JvmField val c: List<*>) {
    fun b(): Long = if (a.a == 0) 0L else (a.d + if (b.h != 0L) SystemClock.elapsedRealtime() - b.h else 0L) / a.a
}
