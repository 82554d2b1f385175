// Compose foundation's ScrollingLogic under its renamed name b0.p_2: its orientation B, the
// scrollable state A (e dispatches a raw delta and gives back what it consumed) and X0, whether
// the scroll direction is reversed.
package b0

class p_2(@JvmField val B: e2_2, @JvmField val A: Delta, private val reversed: Boolean) {
    fun X0(): Boolean = reversed

    fun interface Delta {
        fun e(delta: Float): Float
    }
}
