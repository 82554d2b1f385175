// Stands in for the Vungle SDK's base ad (not served): the placement that an ad loads for.
package com.vungle.ads

open class BaseAd(val placementId: String)
