// Stands in for the Appodeal SDK's context manager (not served): the application context that it is
// given and the resumed activity that the activity provider reports.
package com.appodeal.ads.context

import android.app.Activity
import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ActivityProvider

class ContextManager(val activityProvider: ActivityProvider? = null) {
    var appContext: Context? = null

    fun setApplicationContext(context: Context) {
        appContext = context
    }

    suspend fun awaitResumedActivity(): Activity? = activityProvider?.getResumedActivity()
}
