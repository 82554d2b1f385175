// Stand-in for Sentry's LastSegmentData under its renamed name (Sentry is not served).
package io.sentry.android.replay

import io.sentry.i5_2
import java.util.Date

class e_2(
    @JvmField val a: t_2,
    @JvmField val b: i_2,
    @JvmField val c: Date,
    @JvmField val d: Int,
    @JvmField val e: Long,
    @JvmField val f: i5_2,
    @JvmField val g: String?,
    @JvmField val h: List<Any?>,
)
