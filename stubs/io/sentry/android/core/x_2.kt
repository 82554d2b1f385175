package io.sentry.android.core

/**
 * Stands in for a renamed Sentry Android class (the Android options).
 */
class x_2
