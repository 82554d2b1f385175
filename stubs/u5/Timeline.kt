// Media3's Timeline in a second copy of the player (u5), one period a window, windows keyed by
// their uids: p() isEmpty, o() the window count, m(index, window, projection) fills a window,
// i(window, period, index, positionUs) the period uid and position of a window position, b(uid) the
// index of a period.
package u5

import android.util.Pair

open class Timeline(private val uids: List<Any?>) {
    fun p(): Boolean = uids.isEmpty()

    fun o(): Int = uids.size

    fun b(uid: Any?): Int = uids.indexOf(uid)

    fun uid(index: Int): Any? = uids[index]

    fun m(windowIndex: Int, window: l0_2, defaultPositionProjectionUs: Long): l0_2 {
        window.uid = uids[windowIndex]
        return window
    }

    fun i(window: l0_2, period: Period, windowIndex: Int, positionUs: Long): Pair<Any, Long> {
        m(windowIndex, window, 0L)
        period.uid = window.uid
        period.windowIndex = windowIndex
        val position = if (positionUs == Long.MIN_VALUE + 1) window.m else positionUs
        return Pair.create(window.uid ?: windowIndex, position - window.l)
    }

    class Period {
        @JvmField var uid: Any? = null
        @JvmField var windowIndex = 0
    }
}
