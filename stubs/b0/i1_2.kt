// Stands in for Compose foundation's text-field selection node in its compiled form, under the
// renamed name b0.i1_2: y the offset that drags have moved the handle by (a packed Offset), v the
// channel of drag offsets (d sends one), when one is listening.
package b0

class i1_2 : s1.o_2() {
    @JvmField
    var y: Long = 0L

    @JvmField
    var v: Events? = null

    class Events(private val sink: (Any?) -> Unit) {
        fun d(event: Any?) = sink(event)
    }
}
