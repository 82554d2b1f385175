// Stand-in for a renamed AppLovin SDK consent step (AppLovin is not served): it hands the data on.
package com.applovin.impl

class o_2 {
    companion object {
        @JvmStatic
        fun d(step: o_2?, sdk: com.applovin.impl.sdk.k_2?, flow: m_2?, data: d2_2?, callback: j2_2?) {
            callback?.a(data)
        }
    }
}
