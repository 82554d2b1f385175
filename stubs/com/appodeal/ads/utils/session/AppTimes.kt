// Stands in for the Appodeal SDK's app times (not served): the count of sessions and the app's total
// uptime in wall-clock and monotonic milliseconds.
package com.appodeal.ads.utils.session

data class AppTimes(val sessionsCount: Int, val uptimeMs: Long, val uptimeMonoMs: Long)
