// Stand-in for Start.io's BannerRequest (the Start.io SDK is not served): a finished request tells
// its callback.
package com.startapp.sdk.ads.banner

class BannerRequest {
    fun interface Callback {
        fun onFinished(creator: BannerCreator?, packageName: String?)
    }

    companion object {
        @JvmStatic
        fun c(request: BannerRequest?, callback: Callback?, adTag: String?, creator: BannerCreator?, packageName: String?) {
            callback?.onFinished(creator, packageName)
        }
    }
}
