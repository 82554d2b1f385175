// Stand-in for Sentry's ReplayIntegration (Sentry is not served): its options (d), hub (e, none
// here) and the replay id it reports as restored.
package io.sentry.android.replay

import io.sentry.h5_2

class ReplayIntegration(@JvmField val d: h5_2) {
    @JvmField var e: Hub? = null
    var restoredReplayId: String? = null

    fun i(replayId: String) {
        restoredReplayId = replayId
    }

    fun interface Hub {
        fun z(event: Any?, hint: Any?)
    }
}
