// Appodeal SDK internals under their renamed names (not served), plain: q_2 an ad type that the SDK
// handles (f its AdType) and the five types that it lists (s5_2, y_2, l2_2, e6_2, z5_2; a() each type's
// instance), z0 and p1_2 (services that the SDK builds with no arguments) and m1_2 (c its
// key-value storage, made on first use).
package com.appodeal.ads

interface q_2 {
    val f: com.appodeal.ads.modules.common.internal.adtype.AdType
}

class s5_2 private constructor() : q_2 {
    override val f = com.appodeal.ads.modules.common.internal.adtype.AdType.Interstitial
    companion object {
        private val instance = s5_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class y_2 private constructor() : q_2 {
    override val f = com.appodeal.ads.modules.common.internal.adtype.AdType.Rewarded
    companion object {
        private val instance = y_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class l2_2 private constructor() : q_2 {
    override val f = com.appodeal.ads.modules.common.internal.adtype.AdType.Banner
    companion object {
        private val instance = l2_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class e6_2 private constructor() : q_2 {
    override val f = com.appodeal.ads.modules.common.internal.adtype.AdType.Mrec
    companion object {
        private val instance = e6_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class z5_2 private constructor() : q_2 {
    override val f = com.appodeal.ads.modules.common.internal.adtype.AdType.Native
    companion object {
        private val instance = z5_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class z0

class p1_2

object m1_2 {
    @JvmField
    val c: Lazy<com.appodeal.ads.storage.b_2> = lazy { com.appodeal.ads.storage.b_2() }
}
