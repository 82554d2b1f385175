// Stands in for the Appodeal SDK's renamed ad breadcrumb (not served): an action on an ad of a type.
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.modules.common.internal.adtype.AdType

class a_2(@JvmField val action: String, @JvmField val type: AdType, @JvmField val ad: Any?) : BreadcrumbEntry {
    override fun getKey(): String = action

    override fun getPayload(): Map<*, *> = mapOf("type" to type, "ad" to ad)
}
