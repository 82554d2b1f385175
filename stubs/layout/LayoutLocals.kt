// Compose's LocalLayoutDirection key under the renamed name layout.LayoutLocals.
package layout

object LayoutLocals {
    @JvmField
    val key: Any = "LocalLayoutDirection"
}
