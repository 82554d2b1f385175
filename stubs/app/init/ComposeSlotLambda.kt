// Stand-in (GUIDE decision 11) for the restart roles (modes 2 and 3) of the merged class
// app/init/ComposeSlotLambda, whose other modes are Compose internals that don't compile yet:
// rerun Typography.FontSizeContent (2) or SpacingTheme.ProvideSpacing (3) with the same content.
// It goes when that class comes in.
package app.init

import app.compose.runtime.ComposeContext
import app.compose.util.ComposableBlock
import app.theme.SpacingTheme
import app.theme.Typography

class ComposeSlotLambda(private val content: ComposableBlock, private val changed: Int, private val mode: Int) : Function2<Any, Any, Unit> {
    override fun invoke(composer: Any, changedArg: Any) {
        if (mode == 2) Typography.FontSizeContent(content, composer as ComposeContext, changed or 1)
        else SpacingTheme.ProvideSpacing(content, composer as ComposeContext, changed or 1)
    }
}
