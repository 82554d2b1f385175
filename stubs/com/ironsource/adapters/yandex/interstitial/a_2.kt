// A renamed merged runnable of an ad SDK (com.ironsource.adapters.yandex.interstitial.a_2, not in
// the first commit): kind 25 hands a renderer's decoder counters to the listener that the bridge
// (app.ads.bridge.AdBridge, whose secondary it is) dispatches to.
package com.ironsource.adapters.yandex.interstitial

class a_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        ((target as app.ads.bridge.AdBridge).secondary as player.RendererListener).onEnabled(argument as player.DecoderCounters)
    }
}
