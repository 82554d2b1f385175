/*
 * Passes the application context it receives, as a ContextProvider synchronizer, on to the shared
 * ContextManager kept in ContextStateHolder.
 */
package com.appodeal.ads.context

import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ContextProvider

object ContextSynchronizer : ContextProvider.Synchronizer {

    /**
     * The holder's value must be a ContextManager, or this cast throws; it runs once, when the
     * object is first initialized.
     */
    private val contextManager = ContextStateHolder.instance.value as ContextManager

    override fun setApplicationContext(applicationContext: Context) {
        contextManager.setApplicationContext(applicationContext)
    }
}
