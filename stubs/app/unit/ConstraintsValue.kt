// Compose UI's Constraints under the renamed name app.unit.ConstraintsValue (packed: its packed
// value: the width bounds in the high 32 bits, min above max, and the height bounds in the low).
package app.unit

class ConstraintsValue(@JvmField val packed: Long)
