// Stand-in for Compose's SemanticsConfiguration and SemanticsPropertyKey: the properties that a
// node's semantics block sets, by key (set as f, its compiled name).
package androidx.compose.ui.semantics

class SemanticsPropertyKey<T>(val name: String)

class SemanticsConfiguration {
    private val props = LinkedHashMap<SemanticsPropertyKey<*>, Any?>()

    fun <T> f(key: SemanticsPropertyKey<T>, value: T) {
        props[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: SemanticsPropertyKey<T>): T = props[key] as T
}
