// Stands in for BidMachine's renamed URL helper (not served): whether a text is a valid address,
// as Android's URLUtil judges it.
package utils

import android.webkit.URLUtil

object UrlUtils {
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)
}
