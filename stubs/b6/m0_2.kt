// Media3's ExoPlayerImplInternal under its renamed name b6.m0_2: G (resolveSubsequentPeriod) the
// window in the new timeline of the first period after the old one that it still holds, -1 if none.
package b6

object m0_2 {
    @JvmStatic
    fun G(
        window: u5.l0_2,
        period: u5.Timeline.Period,
        repeatMode: Int,
        shuffleModeEnabled: Boolean,
        oldPeriodUid: Any?,
        oldTimeline: u5.Timeline,
        newTimeline: u5.Timeline,
    ): Int {
        val oldIndex = oldTimeline.b(oldPeriodUid)
        if (oldIndex == -1) return -1
        for (index in oldIndex + 1 until oldTimeline.o()) {
            val newIndex = newTimeline.b(oldTimeline.uid(index))
            if (newIndex != -1) return newIndex
        }
        return -1
    }
}
