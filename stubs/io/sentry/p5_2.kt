// Stand-in for Sentry's SentryTracer under a renamed name (Sentry is not served): its id (a), the
// activity it finishes for (r.j, none here) and its snapshot provider (q, none).
package io.sentry

import java.lang.ref.WeakReference

class p5_2(@JvmField val a: Any? = null) {
    @JvmField val r = Finish()
    @JvmField var q: Snapshots? = null

    class Finish {
        @JvmField var j: Holder? = null
    }

    class Holder(@JvmField val b: Any, @JvmField val c: WeakReference<*>, @JvmField val d: String?)

    fun interface Snapshots {
        fun b(tracer: p5_2): Any?
    }
}
