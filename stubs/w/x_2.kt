// A renamed Compose draw lambda holder w.x_2 (kind 1: the draw block to run on a draw scope).
package w

class x_2(@JvmField val block: Function1<Any?, Any?>, @JvmField val kind: Int)
