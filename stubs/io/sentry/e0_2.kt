// Stand-in for Sentry's Hint under its renamed name (Sentry is not served): the SDK hint it carries
// and the replay recording (g).
package io.sentry

class e0_2 {
    var sdkHint: Any? = null
    @JvmField var g: Any? = null
}
