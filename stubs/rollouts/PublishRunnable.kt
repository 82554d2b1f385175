// Stand-in for Firebase Remote Config's publish runnable under its renamed name: tells the
// subscriber the state.
package rollouts

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class PublishRunnable(val subscriber: RolloutsStateSubscriber?, val state: Any?, val kind: Int) : Runnable {
    override fun run() {
        subscriber?.onRolloutsStateChanged(state)
    }
}
