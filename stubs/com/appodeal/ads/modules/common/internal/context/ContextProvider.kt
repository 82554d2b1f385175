// Stands in for the Appodeal SDK's context provider interfaces (not served): a Synchronizer is
// handed the application context.
package com.appodeal.ads.modules.common.internal.context

interface ContextProvider {
    val applicationContext: android.content.Context

    interface Synchronizer {
        fun setApplicationContext(applicationContext: android.content.Context)
    }
}
