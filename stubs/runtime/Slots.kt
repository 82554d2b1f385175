// Compose's Composer.Empty under the renamed name runtime.Slots.empty (g1.n_2.a).
package runtime

object Slots {
    @JvmField
    val empty: Any = g1.n_2.a
}
