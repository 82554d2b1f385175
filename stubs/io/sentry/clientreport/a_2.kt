// Stands in for the SDK's animation extras under the renamed name io.sentry.clientreport.a_2.
package io.sentry.clientreport

class a_2(val extras: Map<String, Any?>) {
    /** The extras of an animated view. */
    constructor(view: android.view.View) : this(mapOf("view" to view))
}
