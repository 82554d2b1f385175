// Stands in for Compose's semantics setters (androidx.compose.ui.semantics.SemanticsPropertiesKt) under a renamed name: a node's role, set or cleared.
package semanticsext

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

object SemanticsHelpers {
    @JvmField
    val role = SemanticsPropertyKey<Int?>("Role")

    @JvmStatic
    fun configure(config: SemanticsConfiguration, role: Int) = config.f(this.role, role)

    @JvmStatic
    fun reset(config: SemanticsConfiguration) = config.f(role, null)
}
