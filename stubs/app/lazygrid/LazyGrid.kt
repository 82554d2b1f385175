// Compose foundation's lazy-grid internals that app/setup/ModuleSetup (cases 5 to 7) names: the
// saved first-visible position (index, scroll offset) and the grid's defaults object.
package app.lazygrid

data class GridPosition(val index: Int, val scrollOffset: Int)

object GridDefaults {
    @JvmField
    val config: Any = GridDefaults
}
