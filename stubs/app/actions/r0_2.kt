// Compose's LegacyTextFieldState under its renamed name app.actions.r0_2: d() its layout (a the
// TextLayoutResult), c() its layout coordinates (g maps a window position to a local one).
package app.actions

interface r0_2 {
    fun d(): TextLayoutProxy?
    fun c(): Coordinates?

    /** Whether the field has the focus (none that isn't told otherwise). */
    fun b(): Boolean = false

    class TextLayoutProxy(@JvmField val a: app.dispatch2.m0_2)

    interface Coordinates {
        fun g(position: Long): Long
    }
}
