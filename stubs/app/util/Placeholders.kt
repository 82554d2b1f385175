// The empty value of Compose's lazy-grid defaults under the renamed name that
// app/setup/ModuleSetup (case 6) returns.
package app.util

object Placeholders {
    @JvmField
    val empty: List<Any?> = emptyList()
}
