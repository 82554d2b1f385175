package yd

import app.ui4.SpeedCardUtils

/**
 * A restart block of a composable in its compiled form: it composes the function again with the
 * arguments it was called with. Kind 0 is SpeedCardUtils.TrafficSummary, kind 1 TrafficSpeedSummary.
 */
class c_2(
    private val modifier: Any?,
    private val downSpeed: String,
    private val upSpeed: String,
    private val downSpent: String,
    private val upSpent: String,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) {
        val flags = g1.b_2.s(changed)
        if (kind == 0) SpeedCardUtils.TrafficSummary(modifier as s1.p_2, downSpeed, upSpeed, downSpent, upSpent, composer as g1.o_2, flags)
        else SpeedCardUtils.TrafficSpeedSummary(modifier as s1.p_2, downSpeed, upSpeed, downSpent, upSpent, composer as g1.o_2, flags)
    }
}
