// Stands in for Sentry's SentryOptions under its renamed name io.sentry.h5_2: the options that a
// combined scope reads.
package io.sentry

class h5_2 {
    var defaultScopeType: o3_2 = o3_2.ISOLATION
    var maxBreadcrumbs: Int = 100
}
