// A renamed merged runnable of an ad SDK (com.ironsource.adapters.yandex.interstitial.a_2, not in
// the first commit): kind 25 hands a video renderer's decoder counters to the listener that the
// bridge forwards to.
package com.ironsource.adapters.yandex.interstitial

class a_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        ((target as? app.ads.bridge.AdBridge)?.secondary as? (Any?) -> Unit)?.invoke(argument)
    }
}
