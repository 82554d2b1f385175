// Stand-in for Firebase Remote Config's rollouts handler (not served): the state factory and the
// executor that publishes.
package com.google.firebase.remoteconfig.internal.rollouts

import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.util.concurrent.Executor

class RolloutsStateSubscriptionsHandler(@JvmField val c: Executor) {
    @JvmField val b = Factory()

    class Factory {
        fun a(container: ConfigContainer): Any = listOf(container.fetchTime)
    }
}
