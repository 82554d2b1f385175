package androidx.core.graphics.drawable

/*
 * Stands in for androidx.core's IconCompat: an icon given by a resource id.
 */

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Icon

class IconCompat private constructor(@JvmField val resPackage: String, @JvmField val resId: Int) {

  /** The platform icon; an empty package is the context's own. */
  fun toIcon(context: Context?): Icon =
    Icon.createWithResource(if (resPackage.isEmpty() && context != null) context.packageName else resPackage, resId)

  companion object {
    @JvmStatic
    fun createWithResource(resources: Resources?, resPackage: String, resId: Int): IconCompat = IconCompat(resPackage, resId)
  }
}
