package loader

/*
 * Stands in for an ad SDK's image-load coroutine: downloads the image and hands the bitmap, or
 * null when it can't be loaded, to the callback.
 */

import android.graphics.BitmapFactory
import drawables.ImageLoadCallback
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaSource

class LoadImageTask(
  @JvmField val repository: io.sentry.g3_2,
  @JvmField val media: MediaSource,
  @JvmField val callback: ImageLoadCallback,
  completion: Any?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val bitmap = withContext(Dispatchers.IO) {
      try {
        URL(media.url).openStream().use { BitmapFactory.decodeStream(it) }
      } catch (e: Exception) {
        null
      }
    }
    callback(bitmap)
  }
}
