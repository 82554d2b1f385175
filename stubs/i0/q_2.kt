// Compose foundation's LazyGridSlots under its renamed name i0.q_2: the cross-axis sizes and
// positions of a grid's columns (the first argument is the compiled constructor's marker).
package i0

class q_2(marker: Int, @JvmField val a: IntArray, @JvmField val b: IntArray)
