package io.sentry.android.core.util

import android.content.Context

/**
 * Stands in for Sentry Android's renamed context evaluator: a value worked out from a context.
 */
fun interface a_2 {
    fun b(context: Context?): Any?
}
