// androidx.collection's MutableIntObjectMap under its renamed name u.v_2: b(key) a value, h(key,
// value) sets one.
package u

class v_2 {
    private val map = HashMap<Int, Any?>()

    fun b(key: Int): Any? = map[key]

    fun h(key: Int, value: Any?) {
        map[key] = value
    }
}
