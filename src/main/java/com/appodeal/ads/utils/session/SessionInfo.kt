/*
 * Holds one snapshot of session data: the running app totals, the current session and the earlier
 * sessions. It derives average time per session from that snapshot, counting the still-open
 * stretch of the active session by reading the clock at call time.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock

data class SessionInfo(
    val appTimes: AppTimes,
    val activeSession: Session,
    val previousSessions: List<Session>
) {
    /**
     * Average app time per session by [System.currentTimeMillis]
     */
    fun getAverageTimeMs(): Long {
        // The wall-clock time since the last resume is added to the stored uptime, then divided by
        // the session count with integer division; a resumeTimeMs of 0 adds nothing. Example:
        // uptimeMs 600000, resumed 10000 ms ago, 3 sessions gives 610000 / 3 = 203333.
        return if (appTimes.sessionsCount == 0) 0L else (appTimes.uptimeMs + if (activeSession.resumeTimeMs != 0L) System.currentTimeMillis() - activeSession.resumeTimeMs else 0L) / appTimes.sessionsCount
    }

    /**
     * Average app uptime per session by [SystemClock.elapsedRealtime]
     */
    fun getAverageUptimeMs(): Long {
        // This uses the same formula as the wall-clock average, on monotonic values, so changes to
        // the device clock do not move the result.
        return if (appTimes.sessionsCount == 0) 0L else (appTimes.uptimeMonoMs + if (activeSession.resumeTimeMonoMs != 0L) SystemClock.elapsedRealtime() - activeSession.resumeTimeMonoMs else 0L) / appTimes.sessionsCount
    }
}
