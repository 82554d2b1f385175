// Compose's AndroidParagraph font holder under the renamed name ConnectionHandler: the font resolver
// and the last resolution result (a typeface tracker).
package io.sentry.internal.debugmeta

class ConnectionHandler(@JvmField val resolver: Any) {
    @JvmField
    var lastResult: Any? = null
}
