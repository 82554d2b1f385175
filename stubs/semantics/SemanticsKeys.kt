// Stands in for Compose's semantics property keys under their renamed name: groupFlag marks a
// node whose children merge (isTraversalGroup).
package semantics

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

object SemanticsKeys {
    val groupFlag = Key<Boolean>("IsTraversalGroup")

    class Key<T>(name: String) {
        private val key = SemanticsPropertyKey<T>(name)

        fun set(config: SemanticsConfiguration, value: T) = config.f(key, value)
    }
}
