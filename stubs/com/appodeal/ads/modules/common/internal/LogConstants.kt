// Stand-in for the Appodeal SDK's log event names (not served).
package com.appodeal.ads.modules.common.internal

object LogConstants {
    const val EVENT_NOTIFY_LOADED = "Notify Loaded"
}
