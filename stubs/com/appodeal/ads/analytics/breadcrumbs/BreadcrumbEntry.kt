// Stands in for the Appodeal SDK's breadcrumb entry type (not served): a key and its payload.
package com.appodeal.ads.analytics.breadcrumbs

interface BreadcrumbEntry {
    fun getKey(): String

    fun getPayload(): Map<*, *>
}
