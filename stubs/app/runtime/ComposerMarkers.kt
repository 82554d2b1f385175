// Compose's Composer.Empty under the renamed name app.runtime.ComposerMarkers.empty (g1.n_2.a).
package app.runtime

object ComposerMarkers {
    @JvmField
    val empty: Any = g1.n_2.a
}
