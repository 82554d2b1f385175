// Media3's Timeline in one copy of the player (gk), whose windows are gk.q0_2: o() the window
// count, m(index, window, projection) fills a window, p() isEmpty, e/k the next and previous window
// index for a repeat mode (0 off, 1 one, 2 all), -1 when there is none.
package gk

abstract class Timeline {
    abstract fun o(): Int

    abstract fun m(windowIndex: Int, window: q0_2, defaultPositionProjectionUs: Long): q0_2

    fun p(): Boolean = o() == 0

    fun e(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int = when {
        repeatMode == 1 -> windowIndex
        windowIndex < o() - 1 -> windowIndex + 1
        repeatMode == 2 -> 0
        else -> -1
    }

    fun k(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int = when {
        repeatMode == 1 -> windowIndex
        windowIndex > 0 -> windowIndex - 1
        repeatMode == 2 -> o() - 1
        else -> -1
    }
}
