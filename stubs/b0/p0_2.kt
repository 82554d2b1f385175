// Stands in for Compose foundation's drag event (a drag delta as a packed Offset) under the renamed
// name b0.p0_2.
package b0

class p0_2(@JvmField val delta: Long)
