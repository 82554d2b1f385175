// Stands in for the Appodeal SDK's native image loader factory (not served): kind 0 makes the file
// loader and kind 1 the cache loader of a downloader, each on the downloader's context.
package com.appodeal.ads.nativead.downloader

import android.content.Context

class LoaderProvider(private val downloader: NativeAdDownloader, private val kind: Int) : () -> LoaderProvider.Loader {
    override fun invoke(): Loader = Loader(downloader.context, kind)

    class Loader(@JvmField val context: Context, @JvmField val kind: Int)
}
