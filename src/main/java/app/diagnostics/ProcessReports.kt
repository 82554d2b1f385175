package app.diagnostics

import app.logging.Logger2

object ProcessReports {

    /** Reports a native process that is still running after its teardown. */
    @JvmStatic
    fun reportNotFinished(label: String, logger: Logger2) {
        logger.error("[$label] process is still running after destroy.", IllegalStateException("$label not finished"))
    }
}
