// Stands in for Firebase sessions' SessionConfigsSerializer: its default value, the session settings that no fetch has filled (none).
package com.google.firebase.sessions.settings

object SessionConfigsSerializer {
    val defaultValue: Map<String, Any?> = emptyMap()
}
