/*
 * Draw callback that BoxProgressContent builds with its gap angle as startAngle and its fraction
 * as sweep. It makes two z calls along the ring, n calls at points from positionOf, and z calls
 * over the thumb box. The arcColor dot and the arcColor thumb call need a positive progressState
 * value.
 */
package app.home

import g1.q2_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ArcDrawBehind(
    val startAngle: Float,
    val sweep: Float,
    val color: Long,
    val dotAngle: Float,
    val arcSize: Long,
    val strokeWidth: Float,
    val arcColor: Long,
    val positionOf: (Float) -> Any?,
    val dotSize: Float,
    val progressState: q2_2,
    val thumbTopLeft: Long,
    val thumbSize: Long,
    val strokeStyle: b2.h_2
) : Function1<b2.d_2, Unit> {

    override fun invoke(drawScope: b2.d_2) {
        // With startAngle 11.5 and sweep 0.25, sweepTotal is 348.5 and progressSweep is about
        // 87.1. Both ring calls start at 281.5, and each length is cut by dotAngle.
        val sweepTotal = 360.0f - startAngle
        val progressSweep = sweepTotal * sweep
        val angle270 = startAngle + 270.0f
        val offset = drawScope.q0(strokeWidth)

        val cap1 = b2.h_2(1, 0, offset, 0.0f, 26)
        b2.d_2.z(drawScope, color, angle270, sweepTotal - dotAngle, 0L, arcSize, cap1, 848)

        val cap2 = b2.h_2(1, 0, drawScope.q0(strokeWidth), 0.0f, 26)
        b2.d_2.z(drawScope, arcColor, angle270, progressSweep - dotAngle, 0L, arcSize, cap2, 848)

        val startPoints = u8.i_2.w(positionOf.invoke(270.0f))
        drawScope.n(startPoints, color, dotSize)

        if ((progressState.value as Number).toFloat() > 0.0f) {
            // This angle equals angle270 + progressSweep - 360, the end of the progress sweep: 8.6
            // in the example above.
            drawScope.n(u8.i_2.w(positionOf.invoke(progressSweep - 90.0f + startAngle)), arcColor, dotSize)
        }

        // Thumb drawn at the top of the circle
        b2.d_2.z(drawScope, color, 230.0f, 260.0f, thumbTopLeft, thumbSize, strokeStyle, 832)

        if ((progressState.value as Number).toFloat() > 0.0f) {
            b2.d_2.z(drawScope, arcColor, 230.0f, 260.0f, thumbTopLeft, thumbSize, strokeStyle, 832)
        }
    }
}
