// Stand-in for Firebase Remote Config's rollouts subscriber (not served).
package com.google.firebase.remoteconfig.interop.rollouts

fun interface RolloutsStateSubscriber {
    fun onRolloutsStateChanged(state: Any?)
}
