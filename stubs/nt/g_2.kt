// Stands in for Compose foundation's text selection helpers under the renamed name nt.g_2: j moves
// the handle to an offset within the coordinates (the stand-in's text views keep their own
// selection, so there is nothing to move); l closes a descriptor, logging a failure.
package nt

object g_2 {
    @JvmStatic
    fun j(density: m2.e_2, coordinates: l2.u_2, offset: Long) {}

    /** Closes a descriptor, logging a failure (an I/O helper merged into this renamed class). */
    @JvmStatic
    fun l(closeable: java.io.Closeable, log: app.logging.Logger2) {
        try {
            closeable.close()
        } catch (e: Exception) {
            log.warn("Couldn't close: ${e.message}")
        }
    }
}
