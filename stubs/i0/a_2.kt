// Compose foundation's GridCells.Adaptive under its renamed name i0.a_2: columns of at least
// [minSize] dp (the stand-in's grid lays its cells out in one column); a the same size, as the
// grid's compiled column count reads it.
package i0

class a_2(@JvmField val minSize: Float) {
    val a: Float get() = minSize
}
