// Compose foundation's touch slop detector under the renamed name androidx.recyclerview.widget.j
// (R8 merged it there): g adds a change's move to the total c and gives the move past the slop, or
// the unspecified offset (NaN halves) while the total is within it.
package androidx.recyclerview.widget

import app.ads.coroutines.Orientation

class j(private val orientation: Orientation?, @JvmField var c: Long, private val kind: Int) {
    fun g(change: l2.u_2, touchSlop: Float): Long {
        c = pack(x(c) + x(move(change)), y(c) + y(move(change)))
        val distance = when (orientation) {
            Orientation.Horizontal -> kotlin.math.abs(x(c))
            Orientation.Vertical -> kotlin.math.abs(y(c))
            null -> y1.a_2.c(c)
        }
        return if (distance < touchSlop) UNSPECIFIED else c
    }

    private fun move(change: l2.u_2) = l2.t_2.g(change, true)

    private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

    private fun y(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())

    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    private companion object {
        const val UNSPECIFIED = 9205357640488583168L
    }
}
