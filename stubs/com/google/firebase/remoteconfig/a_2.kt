// Stand-in for a renamed Firebase Remote Config continuation (not served): a stored fetched
// container counts as activated.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigContainer

class a_2(val remoteConfig: FirebaseRemoteConfig) : Continuation<ConfigContainer?, Boolean> {
    override fun then(task: Task<ConfigContainer?>): Boolean = task.isSuccessful && task.result != null
}
