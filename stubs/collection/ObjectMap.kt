// androidx.collection's MutableScatterMap, as a plain map: remove(key) its value.
package collection

class ObjectMap {
    private val map = HashMap<Any?, Any?>()

    operator fun set(key: Any?, value: Any?) {
        map[key] = value
    }

    fun remove(key: Any?): Any? = map.remove(key)
}
