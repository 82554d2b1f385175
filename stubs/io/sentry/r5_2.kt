// Stand-in for Sentry's Session under a renamed name (Sentry is not served): its status, and its
// update (c: true when something changed) and end (b).
package io.sentry

import java.util.Date

class r5_2 {
    @JvmField var h: q5_2 = q5_2.Ok
    var userAgent: String? = null
    var errorCount = 0
    var ended: Date? = null

    fun c(status: q5_2?, userAgent: String?, addErrorsCount: Boolean, abnormalMechanism: String?): Boolean {
        var changed = false
        if (status != null && status != h) { h = status; changed = true }
        if (userAgent != null && userAgent != this.userAgent) { this.userAgent = userAgent; changed = true }
        if (addErrorsCount) { errorCount++; changed = true }
        return changed
    }

    fun b(timestamp: Date) {
        ended = timestamp
    }
}
