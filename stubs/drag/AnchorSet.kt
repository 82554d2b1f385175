// Stands in for Compose foundation's DraggableAnchors under the renamed name drag.AnchorSet: the
// position of an anchor value (NaN when it has none).
package drag

import app.state.AnchorValue

fun interface AnchorSet {
    fun positionOf(value: AnchorValue): Float
}
