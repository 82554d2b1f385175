// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): whether an ad belongs to a
// zone.
package com.applovin.impl.sdk.ad

import com.applovin.impl.v4

object b_2 {
    @JvmStatic
    fun z(ad: e_2?, zone: v4?): Any? = ad != null && ad.zone === zone
}
