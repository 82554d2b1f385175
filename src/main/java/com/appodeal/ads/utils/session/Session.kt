package com.appodeal.ads.utils.session

/** @see [SessionInfo]
 */
data class Session(

    /** Session number */
    val sessionId: Int,

    /** Session uuid */
    val sessionUuid: String,

    /** Session start time by [System.currentTimeMillis] */
    val sessionStartTimeMs: Long,

    /** Session start time by [android.os.SystemClock.elapsedRealtime] */
    val sessionStartTimeMonoMs: Long,

    /** Session uptime by [System.currentTimeMillis] */
    val sessionUptimeMs: Long,

    /** Session uptime by [android.os.SystemClock.elapsedRealtime] */
    val sessionUptimeMonoMs: Long,

    /** Last session resume time by [System.currentTimeMillis] */
    val resumeTimeMs: Long,

    /** Last session resume time by [android.os.SystemClock.elapsedRealtime] */
    val resumeTimeMonoMs: Long,

    /** Count of shown ads */
    val impressionsCount: Long
)
