// Stand-in for Sentry's ReplayCache under its renamed name (Sentry is not served): the frames of a
// replay in the cache directory.
package io.sentry.android.replay

import io.sentry.h5_2
import io.sentry.protocol.t_2
import java.io.File

class i_2(val options: h5_2, val replayId: t_2) {
    @JvmField val i_3: MutableList<Any?> = mutableListOf()

    fun m(): File? = options.cacheDirPath?.let { File(it, "replay_$replayId") }
}
