// Stands in for kotlin-stdlib's MapsKt under its renamed name: q is mapOf(vararg pairs).
package zo

object y_2 {
    @JvmStatic
    fun <K, V> q(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
