// A renamed merged runnable of an ad SDK (com.ironsource.adapters.yandex.interstitial.a_2, not in
// the first commit): kind 25 hands a renderer's decoder counters to the listener that the bridge
// (app.ads.bridge.AdBridge, whose secondary it is) dispatches to; kind 27 loads a waterfall's ad
// unit: the loader's adapter creates the ad, which loads and reports to a result handler (an ad
// unit that the adapter makes no ad for fails and the waterfall moves on); kind 29 is the load
// failure of ads/adapter's Ad Manager banner that its AdListenerAdapter posts: the result handler
// hears of it as a LOAD_FAILED error with the SDK's code and message.
package com.ironsource.adapters.yandex.interstitial

import com.explorestack.iab.mraid.b0_2
import common.AdError
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import network.bidmachine.AdState
import network.bidmachine.AdUnitResultHandler
import network.bidmachine.NetworkSettings
import network.bidmachine.WaterfallLoader

class a_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        if (kind == 27) {
            val loader = target as WaterfallLoader
            val adUnit = argument as Waterfall.Configuration.AdUnit
            val ad = loader.options.createAd(loader.adapter, NetworkSettings(loader.context), loader.format, adUnit, b0_2())
            loader.trackEvent(TrackEventType.AdUnitLoadStart, adUnit, ad, null)
            if (ad == null) {
                loader.addResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_ERROR, null, AdError(0, "No ad for ${loader.format.remoteName}"))
                loader.loadNext(null)
            } else {
                ad.state = AdState.Loading
                ad.load(loader.context, AdUnitResultHandler(loader))
            }
            return
        }
        if (kind == 29) {
            val listener = target as app.ads.adapters.AdListenerAdapter
            val error = argument as com.google.android.gms.ads.LoadAdError
            (listener.callback as AdUnitResultHandler).reportLoadFailure(
                listener.owner as ads.adapter.GamBannerAd,
                app.failure.AdFailure(AdError.LOAD_FAILED, error.code, error.message)
            )
            return
        }
        ((target as app.ads.bridge.AdBridge).secondary as player.RendererListener).onEnabled(argument as player.DecoderCounters)
    }
}
