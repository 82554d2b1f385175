// Compose UI's CacheDrawScope under its renamed name w1.c_2: b its draw parameters (b() the size,
// the layout direction), a sets the block that draws behind the content.
package w1

class c_2(@JvmField val b: Params) {
    @JvmField
    var drawBlock: w.x_2? = null

    fun a(block: w.x_2): w.x_2 {
        drawBlock = block
        return block
    }

    interface Params {
        fun b(): Long
        fun getLayoutDirection(): Any?
    }
}
