// An ad SDK's URL helper under a second renamed name (io.IoConstants); the same helper as io.Urls.
package io

object IoConstants {
    @JvmStatic
    fun resolveUrl(url: String?): String? = Urls.normalize(url)

    @JvmStatic
    fun isSupported(url: String): Boolean = Urls.isValid(url)
}
