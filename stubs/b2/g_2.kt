// Compose UI's Fill draw style under its renamed name b2.g_2.a.
package b2

object g_2 {
    @JvmField
    val a: Any = g_2
}
