// Compose UI's invalidateDraw under the renamed name app.compose.ComposeUtils.handle: the node's
// plain view draws again.
package app.compose

import app.flow.FlowItem

object ComposeUtils {
    fun handle(item: FlowItem) {
        item.view?.invalidate()
    }
}
