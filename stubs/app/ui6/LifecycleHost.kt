// A Compose node that redraws its indicator once per frame after each invalidation (SuspendTaskLambda
// job 19), under the renamed name app.ui6.LifecycleHost: the channel of invalidations and the
// indicator to update (either may be absent).
package app.ui6

import kotlinx.coroutines.channels.Channel

class LifecycleHost(@JvmField var invalidations: Channel<Unit>?, @JvmField var indicator: Indicator?) {
    fun interface Indicator {
        fun update()
    }
}
