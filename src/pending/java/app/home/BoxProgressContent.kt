/*
 * Lays out a square box around optional content and attaches an ArcDrawBehind for a circular
 * progress ring. Each derived value is read with K, then rebuilt and stored with h0 only when it
 * is the empty sentinel or when a c, e, f or h check on its inputs returns true. Sizes and points
 * pack two numbers into one Long, with the first in the high 32 bits. The stored size callback
 * feeds measuredSize, and the diameter, radius, center and both angles follow from it.
 */
package app.home

import g1.q2_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.math.cos
import kotlin.math.sin

/**
 * progressState.value must be a Number and is read live on each pass. A maxValue of 0 yields
 * fraction 0, and a null content leaves the box with no child.
 */
class BoxProgressContent(
    val progressState: q2_2,
    val maxValue: Float,
    val trackColor: Long,
    val strokeWidth: Float,
    val progressColor: Long,
    val density: o3.c_2,
    val dotSize: Float,
    val content: Function2<g1.o_2, Int, Unit>?
) : Function3<f0.q_2, g1.o_2, Int, Unit> {
    override fun invoke(scope: f0.q_2, composer: g1.o_2, changed: Int) {
        val constraints = scope.b
        val scopeDensity = scope.a

        // If changed has neither bit of 6, bit 4 is added when f(scope) is true, otherwise bit 2.
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if ((composer as g1.s_2).f(scope)) 4 else 2
        }

        // shouldCompute is false only when bits 16 and 2 are set and bit 1 is clear. If N then
        // returns false, only Q runs.
        val shouldCompute = (flags and 0x13) != 18
        val composerImpl = composer as g1.s_2
        if (composerImpl.N(flags and 1, shouldCompute)) {
            // Last measured size of the box
            var measuredSizeValue = composerImpl.K()
            val empty = g1.n_2.a
            if (measuredSizeValue === empty) {
                // A fresh slot holds o3.l_2(0L), so diameter, radius and center stay 0 until the
                // size callback writes a real size.
                measuredSizeValue = androidx.compose.runtime.d_2.j(o3.l_2(0L))
                composerImpl.h0(measuredSizeValue)
            }
            val measuredSize = measuredSizeValue as g1.z0

            val sizeChanged = composerImpl.e((measuredSize.value as o3.l_2).a)
            var diameterValue = composerImpl.K()
            if (sizeChanged || diameterValue === empty) {
                // Diameter is the smaller Int half of the measured size: halves 300 and 200 give
                // 200.
                diameterValue = Math.min(
                    ((measuredSize.value as o3.l_2).a shr 32).toInt().toFloat(),
                    ((measuredSize.value as o3.l_2).a and 0xffffffffL).toInt().toFloat()
                )
                composerImpl.h0(diameterValue)
            }
            val diameter = (diameterValue as Number).toFloat()

            val diameterChanged = composerImpl.c(diameter)
            var arcSizeValue = composerImpl.K()
            if (diameterChanged || arcSizeValue === empty) {
                // Diameter's float bits go in both halves, making a square: 200 gives 200 by 200.
                val packedSize = (diameter.toRawBits().toLong() shl 32) or
                    (diameter.toRawBits().toLong() and 0xffffffffL)
                val arcSizeBox = y1.d_2(packedSize)
                composerImpl.h0(arcSizeBox)
                arcSizeValue = arcSizeBox
            }
            val arcSize = (arcSizeValue as y1.d_2).a

            val radiusChanged = composerImpl.c(diameter)
            var radiusValue = composerImpl.K()
            if (radiusChanged || radiusValue === empty) {
                radiusValue = diameter / 2.0f
                composerImpl.h0(radiusValue)
            }
            val radius = (radiusValue as Number).toFloat()

            val centerChanged = composerImpl.c(radius)
            var centerValue = composerImpl.K()
            // center holds radius in both halves, so radius 100 gives (100, 100), the middle of
            // that square.
            if (centerChanged || centerValue === empty) {
                val xBits = radius.toRawBits().toLong()
                val yBits = radius.toRawBits()
                centerValue = y1.a_2((yBits.toLong() and 0xffffffffL) or (xBits shl 32))
                composerImpl.h0(centerValue)
            }
            val center = (centerValue as y1.a_2).a

            var thumbDiameterValue = composerImpl.K()
            if (thumbDiameterValue === empty) {
                // Thumb diameter is q0(strokeWidth) times 5.7. It has no change check, so it is
                // set once and kept.
                thumbDiameterValue = density.q0(strokeWidth) * 5.7f
                composerImpl.h0(thumbDiameterValue)
            }
            val thumbDiameter = (thumbDiameterValue as Number).toFloat()
            val thumbSize = (thumbDiameter.toRawBits().toLong() shl 32) or
                (thumbDiameter.toRawBits().toLong() and 0xffffffffL)

            // The thumb sits on top of the circle
            val centerX = Float.fromBits((center shr 32).toInt())
            val halfThumb = thumbDiameter / 2
            // The thumb's top is centerY minus radius minus half the thumb, and its left is
            // centerX minus half the thumb. Radius 100 and thumb 40 give (80, -20), a box centered
            // on the circle's top point (100, 0).
            val thumbTop = Float.fromBits((center and 0xffffffffL).toInt()) - radius - halfThumb
            val thumbLeftBits = (centerX - halfThumb).toRawBits().toLong()
            val thumbTopLeft = (thumbTop.toRawBits().toLong() and 0xffffffffL) or (thumbLeftBits shl 32)

            var strokeValue = composerImpl.K()
            if (strokeValue === empty) {
                // Stroke width is q0(strokeWidth) times 0.5 and is also set only once. Its a field
                // feeds the gap angle.
                val arcThickness = density.q0(strokeWidth) * 0.5f
                strokeValue = b2.h_2(1, 0, arcThickness, 0.0f, 26)
                composerImpl.h0(strokeValue)
            }
            val strokeProperties = strokeValue as b2.h_2

            val pointChanged = composerImpl.c(radius) or composerImpl.e(center)
            var positionOfValue = composerImpl.K()
            // Rebuilt when radius or center changes. The lambda turns degrees into a packed point,
            // with cos for x and sin for y. So 0 gives (cx + r, cy), and 270 gives (cx, cy - r),
            // the thumb's center point.
            if (pointChanged || positionOfValue === empty) {
                // Point on the circle for an angle in degrees
                positionOfValue = { angle: Float ->
                    val radians = angle * Math.PI / 180
                    val x = centerX + radius * cos(radians).toFloat()
                    val y = Float.fromBits((center and 0xffffffffL).toInt()) + radius * sin(radians).toFloat()
                    y1.a_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
                }
                composerImpl.h0(positionOfValue)
            }
            @Suppress("UNCHECKED_CAST")
            val positionOf = positionOfValue as (Float) -> Any?

            val progressChanged = composerImpl.c((progressState.value as Number).toFloat())
            val fractionChanged = progressChanged or composerImpl.c(maxValue)
            var fractionValue = composerImpl.K()
            if (fractionChanged || fractionValue === empty) {
                ug.y_2.b
                val current = (progressState.value as Number).toFloat()
                // There is no clamping: 30 of 120 gives 0.25, 150 of 120 gives 1.25, and a
                // maxValue of 0 gives 0.
                fractionValue = if (maxValue == 0.0f) 0.0f else current * 1.0f / maxValue
                composerImpl.h0(fractionValue)
            }
            val fraction = (fractionValue as Number).toFloat()

            // Angle left free around the start of the arc
            val strokePx = strokeProperties.a
            val gapRadiusChanged = composerImpl.c(radius)
            val gapChanged = composerImpl.c(strokePx) or gapRadiusChanged
            var gapAngleValue = composerImpl.K()
            // Converts an arc length to degrees: half the thumb plus the stroke, divided by radius
            // * pi / 180. halfThumb 20, stroke 5 and radius 100 give 25 / 1.745, about 14.3;
            // radius 0 gives 0.
            if (gapChanged || gapAngleValue === empty) {
                val gapLength = halfThumb + strokeProperties.a
                val lengthPerDegree = radius * 3.141592653589793 / 180
                gapAngleValue = if (lengthPerDegree <= 0.0) 0.0f else gapLength / lengthPerDegree.toFloat()
                composerImpl.h0(gapAngleValue)
            }
            val gapAngle = (gapAngleValue as Number).toFloat()

            // Angle covered by half a dot
            val dotRadiusChanged = composerImpl.c(radius)
            var dotAngleValue = composerImpl.K()
            // Uses the same scale for half a dot: dotSize 10 at radius 100 gives 5 / 1.745, about
            // 2.9 degrees. Radius 0 gives 0.
            if (dotRadiusChanged || dotAngleValue === empty) {
                val lengthPerDegree = (radius * 3.141592653589793 / 180).toFloat()
                dotAngleValue = if (lengthPerDegree > 0.0f) dotSize / 2.0f / lengthPerDegree else 0.0f
                composerImpl.h0(dotAngleValue)
            }
            val dotAngle = (dotAngleValue as Number).toFloat()

            // Each bound is D of its h or g value when d or c holds for constraints, and positive
            // infinity otherwise.
            val maxWidthDp = if (o3.a_2.d(constraints)) scopeDensity.D(o3.a_2.h(constraints)) else Float.POSITIVE_INFINITY
            val maxHeightDp = if (o3.a_2.c(constraints)) scopeDensity.D(o3.a_2.g(constraints)) else Float.POSITIVE_INFINITY
            val boundsChanged = composerImpl.c(maxWidthDp) or composerImpl.c(maxHeightDp)
            var sideValue = composerImpl.K()
            if (boundsChanged || sideValue === empty) {
                // side is the smaller bound: width 240 with an unbounded height gives 240, and two
                // unbounded sides give infinity.
                val min = Math.min(
                    if (o3.a_2.d(constraints)) scopeDensity.D(o3.a_2.h(constraints)) else Float.POSITIVE_INFINITY,
                    if (o3.a_2.c(constraints)) scopeDensity.D(o3.a_2.g(constraints)) else Float.POSITIVE_INFINITY
                )
                sideValue = o3.f_2(min)
                composerImpl.h0(sideValue)
            }
            val side = (sideValue as o3.f_2).b

            val alignment = s1.c_2.f
            val sizeModifier = androidx.compose.foundation.layout.c_2.h(s1.m_2.a, side)
            var onSizeChangedValue = composerImpl.K()
            if (onSizeChangedValue === empty) {
                // Stored once. Each reported size lands in measuredSize.value, which the diameter
                // step reads on the next pass.
                onSizeChangedValue = { size: Any? -> measuredSize.value = size }
                composerImpl.h0(onSizeChangedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val measuredModifier = androidx.compose.ui.layout.a_2.e(
                sizeModifier,
                onSizeChangedValue as Function1<Any?, Unit>
            )

            // A change in any of these eleven inputs rebuilds the draw callback.
            val drawChanged = composerImpl.c(gapAngle) or composerImpl.c(fraction) or
                composerImpl.e(trackColor) or composerImpl.c(dotAngle) or composerImpl.e(arcSize) or
                composerImpl.c(strokeWidth) or composerImpl.e(progressColor) or composerImpl.f(positionOf) or
                composerImpl.f(progressState) or composerImpl.e(thumbTopLeft) or composerImpl.h(strokeProperties)
            var drawValue = composerImpl.K()
            if (drawChanged || drawValue === empty) {
                // gapAngle becomes startAngle and fraction becomes sweep; trackColor and
                // progressColor become color and arcColor.
                val drawBehind = ArcDrawBehind(
                    gapAngle,
                    fraction,
                    trackColor,
                    dotAngle,
                    arcSize,
                    strokeWidth,
                    progressColor,
                    positionOf,
                    dotSize,
                    progressState,
                    thumbTopLeft,
                    thumbSize,
                    strokeProperties
                )
                composerImpl.h0(drawBehind)
                drawValue = drawBehind
            }
            val drawModifier = androidx.compose.ui.draw.a_2.a(measuredModifier, drawValue as ArcDrawBehind)

            // Box layout node holding the optional content
            val measurePolicy = f0.l_2.d(alignment, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = s1.a_2.c(composerImpl, drawModifier)
            val factory = r2.i_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.k0()
            }
            g1.b_2.q(composerImpl, measurePolicy, r2.i_2.e)
            g1.b_2.q(composerImpl, localMap, r2.i_2.d)
            val setCompositeKeyHash = r2.i_2.f
            // w runs only when S is true or when the value K returns differs from
            // compositeKeyHash.
            if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                qi.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            g1.b_2.q(composerImpl, materialized, r2.i_2.c)
            val boxContent = content
            // A null content takes key 502864438 and emits nothing; otherwise content runs under
            // the other W key with changed 0. Both paths then close with p(false) followed by
            // p(true).
            if (boxContent == null) {
                composerImpl.W(502864438)
            } else {
                composerImpl.W(1678789419)
                boxContent.invoke(composerImpl, 0)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
    }
}
