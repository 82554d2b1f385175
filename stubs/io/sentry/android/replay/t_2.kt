// Stand-in for Sentry's ScreenshotRecorderConfig under its renamed name (Sentry is not served).
package io.sentry.android.replay

class t_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Float,
    @JvmField val d: Float,
    @JvmField val e: Int,
    @JvmField val f: Int,
)
