// Compose foundation's AnchoredDraggableState under the renamed name that FlingAnimation names: its
// current offset (NaN before the first layout).
package app.ads.coroutines

class OffsetState(@JvmField var current: Float) {
    fun offset(): Float = current
}
