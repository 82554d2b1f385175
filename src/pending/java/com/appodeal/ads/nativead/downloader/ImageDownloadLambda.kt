/*
 * Turns native ad image data into locally usable image data, and locks or unlocks an ad's
 * visibility. For remote images, loadImage derives size limits from the display. It then tries a
 * cached file first and downloads only when the cache yields nothing. The resulting bitmap becomes
 * a drawable and a file path becomes a Uri, with any failure kept in the returned Result.
 * lockVisibility looks up a token in an object registry and posts the locked flag to the main
 * thread; missing or wrongly typed objects are reported instead.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import bridge.ObjectRegistry
import app.ads.SetPlaybackRunnable
import com.appodeal.ads.DisplayUtils
import com.appodeal.ads.ImageData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import files.FileUtils
import java.io.File
import kotlinx.coroutines.coroutineScope
import ui.MainThread
import ui.VisibilityChanger

internal suspend fun NativeAdDownloader.loadImage(
    data: ImageData?,
    forceBackgroundDownload: Boolean
): Result<ImageData>? = coroutineScope {
    if (data is ImageData.Remote) {
        val loader = fileLoader
        val remoteUrl = data.remoteUrl
        val loaderContext = loader.context
        // Exceptions thrown while sizing, locating the cache file or downloading become a failed
        // Result instead of propagating.
        val imageSource = runCatching {
            val options = BitmapFactory.Options()
            var sampleSize = 1
            options.inJustDecodeBounds = true
            val display = DisplayUtils.getWindowManager(loaderContext).defaultDisplay
            val point = Point()
            display.getSize(point)
            // For example, a 1080x2340 screen gives maxWidth 1080. With forced background
            // download, maxHeight is 1080 / 1.5 = 720, which the next check caps to 700.
            val maxWidth = Math.min(1200, Math.min(point.x, point.y))
            var maxHeight = if (forceBackgroundDownload) (maxWidth / 1.5F).toInt() else maxWidth
            if (maxHeight > 700) {
                maxHeight = 700
            }
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            // Double the sample size until the image fits into the size limits
            while (outWidth / sampleSize > maxWidth || outHeight / sampleSize > maxHeight) {
                sampleSize *= 2
            }
            var file: File? = null
            // If the cache file can't be built, the error is only logged, and both cache lookup
            // and download receive a null file.
            try {
                file = File(FileUtils.getCacheDir(loaderContext), FileUtils.getFileName(remoteUrl))
            } catch (e: Exception) {
                Log.log(e)
            }
            ImageFileLoader.loadFromCache(file, forceBackgroundDownload, options)
                ?: ImageFileLoader.download(remoteUrl, file, forceBackgroundDownload, options, sampleSize)
        }
        val imageData: Result<ImageData> = imageSource.map { value ->
            when (value) {
                is BitmapSource -> {
                    // Resources come from the downloader's own context, not the loader's.
                    val drawable = BitmapDrawable(context.resources, value.bitmap)
                    ImageData.LocalDrawable(drawable)
                }
                is ImagePath -> {
                    val imagePath = Uri.parse(value.imagePath)
                    ImageData.LocalUri(imagePath)
                }
            }
        }
        imageData
    } else {
        // Non-remote data is returned unchanged as a success, and null input yields null.
        data?.asSuccess()
    }
}

internal suspend fun lockVisibility(
    registry: ObjectRegistry,
    adDataToken: String,
    locked: Boolean
): Unit = coroutineScope {
    val visibilityChanger = registry.findObject(adDataToken)
    if (visibilityChanger == null) {
        ObjectRegistry.reportMissing(registry, "lockVisibility", adDataToken)
    } else if (visibilityChanger is VisibilityChanger) {
        MainThread.post(SetPlaybackRunnable(visibilityChanger, locked))
    } else {
        ObjectRegistry.reportTypeMismatch(registry, "lockVisibility", adDataToken, "VisibilityChanger")
    }
}
