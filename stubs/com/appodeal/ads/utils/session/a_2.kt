// Stands in for the Appodeal SDK's renamed app times (not served): the app's uptime (wall and
// monotonic), its first launch time and the count of sessions (a); the companion's a is its copy
// with a new count (each set bit of mask keeps that value: 1 the count, 2 and 4 the uptimes).
package com.appodeal.ads.utils.session

class a_2(@JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long, @JvmField val a: Int) {
    override fun toString() = "AppTimes(sessionsCount=$a, appUptimeMs=$c, appUptimeMonoMs=$d, firstLaunchTime=$e)"

    companion object {
        @JvmStatic
        fun a(times: a_2, count: Int, uptime: Long, uptimeMono: Long, mask: Int): a_2 = a_2(
            if (mask and 2 != 0) times.c else uptime,
            if (mask and 4 != 0) times.d else uptimeMono,
            times.e,
            if (mask and 1 != 0) times.a else count,
        )
    }
}
