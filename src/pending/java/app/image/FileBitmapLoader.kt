/*
 * Decodes a cached file into a Bitmap with caller-supplied options; a missing or empty file gives
 * null.
 */
package app.image

import android.content.Context
import android.graphics.BitmapFactory
import ads.AdNetworkAdapter
import java.io.File

internal class FileBitmapLoader(
    context: Context,
    cachedFile: File,
    private val bitmapFactoryOptions: BitmapFactory.Options
) : AdNetworkAdapter(context, cachedFile) {
    override fun load(loaded: File) =
        if (runCatching { loaded.exists() }.getOrNull() == true && loaded.length() > 0)
            runCatching {
                BitmapFactory.decodeFile(loaded.path, bitmapFactoryOptions) }.getOrNull()
        else null
}
