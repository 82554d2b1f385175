// Compose's Composer.Empty under the renamed name app.state.SlotMarker.EMPTY (g1.n_2.a).
package app.state

object SlotMarker {
    @JvmField
    val EMPTY: Any = g1.n_2.a
}
