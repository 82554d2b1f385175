package drawables

/*
 * Stands in for an ad SDK's image-load callback: applies the loaded bitmap as the view's
 * background, on the view's thread.
 */

import android.graphics.Bitmap
import android.view.View
import app.ads.wrapper.ViewHolderState
import model.ImageScale
import style.Border

class ImageLoadCallback(
  @JvmField val state: ViewHolderState,
  @JvmField val view: View,
  @JvmField val isFinal: Boolean,
  @JvmField val scale: ImageScale?,
  @JvmField val cornerRadius: Int?,
  @JvmField val border: Border?,
) : (Bitmap?) -> Unit {
  override fun invoke(bitmap: Bitmap?) {
    view.post { state.applyBitmapBackground(view, isFinal, bitmap, scale, cornerRadius, border) }
  }
}
