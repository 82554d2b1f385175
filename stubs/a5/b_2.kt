// A compiled click lambda under its renamed name a5.b_2 (kind 26): a click reports the value
// callback's Unit and then runs the action.
package a5

class b_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (first as Function1<Any?, Any?>).invoke(Unit)
        (second as Function0<Any?>).invoke()
    }
}
