// Compose runtime's RememberEventDispatcher under its renamed name o1.i_2: e the node callbacks
// being released (a MutableVector, i1.e_2), f takes an observer that is forgotten.
package o1

class i_2 {
    @JvmField val e: Any = i1.e_2<Any?>(arrayOfNulls(0))

    @JvmField val forgetting = ArrayList<Any?>()

    fun f(holder: Any?) {
        forgetting.add(holder)
    }
}
