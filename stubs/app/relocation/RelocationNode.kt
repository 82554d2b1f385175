// Compose foundation's BringIntoViewResponderNode under the renamed name app.relocation.RelocationNode:
// the scrollable it relocates in, and the local bounds of a request (those of the source, else the layout's).
package app.relocation

import app.ads.coroutines.ScrollIntoViewNode
import app.functions.BoundsSource
import app.geometry.Bounds
import app.layout.LayoutHandle

class RelocationNode(@JvmField val scrollNode: ScrollIntoViewNode) {
    companion object {
        @JvmStatic
        fun localBounds(node: RelocationNode, layout: LayoutHandle, source: BoundsSource): Bounds? = source.bounds() ?: layout.bounds
    }
}
