// Stands in for the Appodeal SDK's ad object under its renamed name (not served): its network a,
// its shown native ad r, its info c (status d, network key k, price f), its demand i, and e, the
// impression-level data it received; c(...) its load (the placeholder loads at once) and i() its
// destroy.
package com.appodeal.ads

open class d5_2(@JvmField val a: Any?, @JvmField val c: Info, @JvmField val i: Demand?) {
    @JvmField
    var r: Any? = null

    @JvmField
    var impressionData: ImpressionLevelData? = null

    var destroyed = false
    var loaded = false

    fun e(data: ImpressionLevelData) {
        impressionData = data
    }

    fun i() {
        destroyed = true
    }

    fun c(context: com.appodeal.ads.context.g_2, adUnit: x5_2, callback: j1_2) {
        loaded = true
    }

    class Info(@JvmField val d: String, @JvmField val k: String?, @JvmField val f: Double)

    class Demand(val demandSource: String?)
}
