// Stands in for the navigator library's compiled composable singletons (ComposableSingletons) that
// `app/model/Defaults` wraps: its default content, which draws nothing.
package app.model

object DefaultBlocks {
    @JvmField
    val content: Function2<Any?, Any?, Unit> = { _, _ -> }
}
