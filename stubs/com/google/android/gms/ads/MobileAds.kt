// Stand-in for Google Mobile Ads (play-services-ads, not served): the SDK's start. It has no ad
// network behind it: initialize reports its one adapter READY on the main thread, and the request
// configuration (test devices) is kept as given.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private var requestConfiguration = RequestConfiguration(emptyList())

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        val status = InitializationStatus(
            mapOf("com.google.android.gms.ads.MobileAds" to AdapterStatus(AdapterStatus.State.READY, "Placeholder ads", 0))
        )
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(status) }
    }

    /** The start without a completion listener (Ad Manager adapters call it so). */
    @JvmStatic
    fun initialize(context: Context) {
        initialize(context) { }
    }

    /** The placeholder SDK's version. */
    @JvmStatic
    fun getVersion(): VersionInfo = VersionInfo(0, 0, 1)

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration(val testDeviceIds: List<String>) {
    fun toBuilder() = Builder(testDeviceIds)

    class Builder(private var testDeviceIds: List<String>) {
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

open class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

open class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
