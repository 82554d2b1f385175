// Stands in for the Appodeal SDK's general analytics parameters (not served): the advertising id,
// the session's number, id, uptime and start, the app's uptime and average uptime per session, the
// app's package, version name and code, and the segment.
package com.appodeal.ads.analytics.models

data class GeneralParams(
    val advertisingId: String,
    val sessionId: Long,
    val sessionUuid: String,
    val sessionUptime: Long,
    val sessionStart: Long,
    val appUptime: Long,
    val averageUptime: Long,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val segmentId: Long,
)
