// Stand-in for Google Mobile Ads' initialization status types (play-services-ads, not served).
package com.google.android.gms.ads.initialization

class AdapterStatus(val initializationState: State, val description: String, val latency: Int) {
    enum class State { NOT_READY, READY }
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
