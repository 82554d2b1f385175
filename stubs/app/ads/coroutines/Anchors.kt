// Compose foundation's DraggableAnchors under the renamed name that FlingAnimation names: the position
// of a value's anchor (NaN when the value has none).
package app.ads.coroutines

fun interface Anchors {
    fun positionOf(value: Any?): Float
}
