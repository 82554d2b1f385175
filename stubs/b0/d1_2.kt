// Compose foundation's selection-handle gesture block under its renamed name b0.d1_2: the
// pointer-input handler of a drag observer (variant 5).
package b0

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class d1_2(@JvmField val observer: Any?, @JvmField val variant: Int) : PointerInputEventHandler
