package io

/*
 * Stands in for an ad SDK's URL helper.
 */

import android.webkit.URLUtil

object Urls {
  /** The trimmed URL, or null for a blank one. */
  @JvmStatic
  fun normalize(url: String?): String? = url?.trim()?.takeIf { it.isNotEmpty() }

  @JvmStatic
  fun isValid(url: String): Boolean = URLUtil.isNetworkUrl(url)
}
