package drawables

/*
 * Stands in for an ad SDK's bitmap loader: decodes Base64 image data; assets maps asset names to
 * such data.
 */

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapLoader {
  @JvmField val assets = HashMap<String, String>()

  @JvmStatic
  fun load(data: String?): Bitmap? {
    if (data == null) {
      return null
    }
    val bytes = try {
      Base64.decode(data, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
      return null
    }
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
  }
}
