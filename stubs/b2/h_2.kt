// Compose UI's Stroke draw style under its renamed name b2.h_2 (its compiled default constructor).
package b2

class h_2(cap: Int, join: Int, @JvmField val width: Float, miter: Float, mask: Int)
