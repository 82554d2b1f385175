// Stand-in for Sentry's replay-cache frame filter under its renamed name: takes the cache's ".jpg"
// frames (named by their time) into its frame list.
package filters

import io.sentry.android.replay.i_2
import io.sentry.android.replay.j
import java.io.File
import java.io.FileFilter

class FrameFileFilter(val cache: i_2, val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        val time = file.nameWithoutExtension.toLongOrNull()
        if (file.extension == "jpg" && time != null) cache.i_3.add(j(file, time))
        return false
    }
}
