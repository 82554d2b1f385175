package io.sentry.android.core

import android.content.Context

/**
 * Stands in for Sentry Android's renamed context utilities: the app's package info, or null
 * when the context is missing or the package manager fails.
 */
object b0_2 {
    @JvmStatic
    fun b(context: Context?): Any? = try {
        context!!.packageManager.getPackageInfo(context.packageName, 0)
    } catch (ignored: Throwable) {
        null
    }
}
