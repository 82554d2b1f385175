// Compose UI's semantics properties in compiled form under the renamed name z2.v_2: b sets the
// content description.
package z2

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

object v_2 {
    @JvmField
    val contentDescription = SemanticsPropertyKey<List<String>>("ContentDescription")

    @JvmStatic
    fun b(configuration: SemanticsConfiguration, description: String) = configuration.f(contentDescription, listOf(description))
}
