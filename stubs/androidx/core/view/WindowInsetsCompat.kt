// androidx's WindowInsetsCompat under its renamed members: a the implementation (o() whether the
// insets are consumed), b/d/c/a the system-window insets (left, top, right, bottom), f(l, t, r, b)
// the insets with those values.
package androidx.core.view

class WindowInsetsCompat(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int, consumed: Boolean = false) {
    @JvmField val a = Impl(consumed)

    fun b(): Int = left

    fun d(): Int = top

    fun c(): Int = right

    fun a(): Int = bottom

    fun f(left: Int, top: Int, right: Int, bottom: Int): WindowInsetsCompat = WindowInsetsCompat(left, top, right, bottom, a.o())

    class Impl(private val consumed: Boolean) {
        fun o(): Boolean = consumed
    }
}
