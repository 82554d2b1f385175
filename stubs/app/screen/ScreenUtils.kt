// Compose foundation's bringIntoView (BringIntoViewRequesterKt) under the renamed name
// app.screen.ScreenUtils.settle: asks the focused node's parents to scroll it into view; with no
// bounds given, the node's own bounds. The node stand-in (app.ui6.ViewHolder) does the bringing.
package app.screen

import app.ui6.ViewHolder

object ScreenUtils {
    @JvmStatic
    suspend fun settle(node: ViewHolder, bounds: Any?) = node.bringIntoView()
}
