package io

/*
 * Stands in for an ad SDK's dimension helper.
 */

import android.content.Context

object Dimensions {
  @JvmStatic
  fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()
}
