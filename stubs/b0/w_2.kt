// Compose foundation's drag node under its renamed name b0.w_2: its listener a (j: a drag ended).
package b0

class w_2(@JvmField val a: Listener) {
    fun interface Listener {
        fun j(scope: c0_2)
    }
}
