// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): an ad with its zone.
package com.applovin.impl.sdk.ad

import com.applovin.impl.v4

class e_2(@JvmField val zone: v4? = null)
