// Stands in for the Appodeal SDK's native image data (not served): a remote image by its URL.
package com.appodeal.ads

sealed class ImageData {
    class Remote(val url: String) : ImageData()
}
