// Stands in for the SDK's animation extras under the renamed name io.sentry.clientreport.a_2.
package io.sentry.clientreport

class a_2(val extras: Map<String, Any?>)
