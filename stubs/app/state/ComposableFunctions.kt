// Stands in for a renamed Compose indicator's compiled composable (the first commit lacks it),
// which `app/state/MeasureLambda` composes again: it draws nothing here.
package app.state

import app.compose.runtime.ComposeContext
import composeui.ComposerState

object ComposableFunctions {
    @JvmStatic
    fun Draw(fraction: Float, changed: Int, mask: Int, color: Long, composer: ComposeContext, state: ComposerState) = Unit
}
