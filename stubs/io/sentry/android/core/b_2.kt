// Stand-in for a renamed Sentry frames-tracker task (Sentry is not served): it counts its runs.
package io.sentry.android.core

import android.app.Activity
import frames.FramesTracker

class b_2(val tracker: FramesTracker, val activity: Activity, val kind: Int) : Runnable {
    var runs = 0
    override fun run() {
        runs++
    }
}
