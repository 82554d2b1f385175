package util

import app.logging.Logger2
import java.io.Closeable

object Closeables {
    /** Closes it, logging instead of throwing when that fails. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, logger: Logger2) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            logger.warn("Couldn't close $closeable", e)
        }
    }
}
