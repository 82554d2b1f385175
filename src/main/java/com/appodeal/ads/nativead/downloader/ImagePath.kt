/*
 * An image source given as a file path, printed as Path(imagePath=...).
 */
package com.appodeal.ads.nativead.downloader

internal data class ImagePath(val imagePath: String): ImageSource {
    override fun toString(): String = "Path(imagePath=$imagePath)"
}
