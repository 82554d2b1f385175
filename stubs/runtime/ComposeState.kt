// Compose's Composer.Empty under the readable compiled-form name runtime.ComposeState.empty (g1.n_2.a).
package runtime

object ComposeState {
    @JvmField
    val empty: Any = g1.n_2.a
}
