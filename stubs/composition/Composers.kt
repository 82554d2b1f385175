// The Compose stand-in's composer (GUIDE decision 2) under the renamed names composition.ComposerApi
// (Composer) and GroupComposer (ComposerImpl), the empty-slot marker (ComposerSentinels.empty) and
// staticCompositionLocalOf's local (StaticLocal, its default made by a factory).
package composition

typealias ComposerApi = app.compose.runtime.ComposeContext

typealias GroupComposer = g1.s_2

typealias StaticLocal = app.compose.runtime.LoadType

object ComposerSentinels {
    @JvmField
    val empty: Any = g1.n_2.a
}
