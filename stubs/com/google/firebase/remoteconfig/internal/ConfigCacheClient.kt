// Stand-in for Firebase Remote Config's ConfigCacheClient (not served), in memory.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigCacheClient {
    var current: ConfigContainer? = null

    fun put(container: ConfigContainer): Task<ConfigContainer?> {
        current = container
        return Tasks.forResult(container)
    }
}
