// Stand-in for Sentry's ReplayRecording under its renamed name (Sentry is not served): its events.
package io.sentry

class f3_2 {
    @JvmField var c: List<Any?>? = null
}
