// Stands in for Compose UI's compiled draw-context object under the renamed name j9.k_2 (kind 4:
// the draw context of a CanvasDrawScope, whose owner reads and sets its params).
package j9

class k_2(@JvmField val owner: Any?, @JvmField val kind: Int)
