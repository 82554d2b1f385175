/*
 * Turns an existing, non-empty cached file into a file Uri, or returns null.
 */
package app.image

import android.content.Context
import android.net.Uri
import ads.AdNetworkAdapter
import utils.CoroutineUtils
import java.io.File

internal class FileUriLoader(context: Context, cachedFile: File) :
    AdNetworkAdapter(context, cachedFile) {

    override fun load(loaded: File): Uri? =
        if (loaded.exists() == true && loaded.length() > 0)
            /**
             * Failures are reported instead of thrown, so callers only see null.
             */
            runCatching { Uri.fromFile(loaded) }
                .onFailure { CoroutineUtils.reportError(it) }
                .getOrNull()
        else null
}
