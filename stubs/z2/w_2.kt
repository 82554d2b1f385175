// Stands in for Compose UI's SemanticsPropertyKey in its compiled form, under the renamed name
// z2.w_2: a sets the property on a SemanticsConfiguration.
package z2

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

class w_2(name: String) {
    @JvmField
    val key = SemanticsPropertyKey<Any?>(name)

    fun a(configuration: SemanticsConfiguration, value: Any?) = configuration.f(key, value)
}
