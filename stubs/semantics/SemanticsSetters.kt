// Stands in for Compose's semantics property setters (SemanticsPropertiesKt) under their renamed
// name: the role and the content description of a node's semantics.
package semantics

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

object SemanticsSetters {
    val role = SemanticsPropertyKey<Int>("Role")
    val contentDescription = SemanticsPropertyKey<List<String>>("ContentDescription")

    fun setRole(config: SemanticsConfiguration, role: Int) = config.f(this.role, role)

    fun setContentDescription(config: SemanticsConfiguration, description: String) = config.f(contentDescription, listOf(description))
}
