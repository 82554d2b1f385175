// Stands in for the Appodeal SDK's ironSource adapter bridge (not served), by kind.
package com.appodeal.ads.adapters.ironsource

class IronSourceBridge(@JvmField val kind: Int)
