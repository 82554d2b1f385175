/*
 * Loads an image either from a URL-backed cache file or from an inline base64 string, then hands
 * the callback and either the bitmap or an error request to the host. run() switches to the host's
 * background dispatcher and calls loadImage, which branches on the source type. URL sources first
 * try to decode the cached file, and fall back to host.t with the loader only when that decode
 * yields null.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ad.display.AdLoadRequest
import ad.display.Base64Source
import ad.display.UrlSource2
import app.util2.TypeUtils
import concurrency.DispatcherProvider
import io.Base64Decoder
import io.sentry.g3_2
import kotlinx.coroutines.withContext

internal class ImageLoadJob(
    private val host: g3_2,
    private val source: TypeUtils,
    private val callback: ImageLoadListener
) {

    suspend fun run() = withContext((host.c as DispatcherProvider).background()) {
        this@ImageLoadJob.loadImage()
    }

    private suspend fun loadImage() {
        // RGB_565 drops alpha and halves per-pixel memory compared with ARGB_8888, and
        // inJustDecodeBounds is false, so the full pixels are decoded.
        val bitmapFactoryOptions = BitmapFactory.Options()
            .apply { inPreferredConfig = Bitmap.Config.RGB_565 }
            .apply { inJustDecodeBounds = false }

        when (source) {
            is UrlSource2 -> {
                val url = source.url
                val cachedFile = this.host.h(url)

                // A null result from host.h ends the load with an error through host.n.
                when (cachedFile) {
                    null -> host.n(
                        callback,
                        AdLoadRequest("Can't create file for image by url (${url})")
                    )
                    else -> {
                        val loader = FileBitmapLoader(
                            this.host.d as Context,
                            cachedFile,
                            bitmapFactoryOptions
                        )
                        val loadedFromCacheBitmap: Bitmap? = loader.load(cachedFile)

                        when (loadedFromCacheBitmap) {
                            // A cache miss passes the url, the same loader and a ready failure
                            // request to host.t.
                            null -> this.host.t(
                                url,
                                loader,
                                this.callback,
                                AdLoadRequest("Failed to load image from url ($url)")
                            )
                            else -> this.host.l(this.callback, loadedFromCacheBitmap)
                        }
                    }
                }
            }
            is Base64Source -> {
                // Undecodable base64 and undecodable bitmap bytes both end as null and reach
                // host.n with an error.
                val bytes = Base64Decoder.decode(2, source.base64)
                val decoded: Bitmap? =
                    bytes?.let { runCatching { BitmapFactory.decodeByteArray(it, 0, it.size, bitmapFactoryOptions) }.getOrNull() }

                when (decoded) {
                    null -> host.n(
                        callback,
                        AdLoadRequest("Can't decode image from base64")
                    )
                    else -> host.l(callback, decoded)
                }
            }
        }
    }
}
