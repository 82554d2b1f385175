// Stands in for the Appodeal SDK's native video cache (media.MediaCache): the folder of cached
// videos, a video's file name, and its download from its address.
package media

import android.content.Context
import java.io.File
import java.io.OutputStream
import java.net.URL

object MediaCache {
    @JvmStatic
    fun directory(context: Context): File = File(context.cacheDir, "native_video").apply { mkdirs() }

    @JvmStatic
    fun fileName(url: String): String = Integer.toHexString(url.hashCode()) + ".mp4"

    @JvmStatic
    fun download(output: OutputStream, url: String) {
        output.use { out -> URL(url).openStream().use { it.copyTo(out) } }
    }
}
