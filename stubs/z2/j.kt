// Stands in for Compose UI's SemanticsActions in their compiled form, under the renamed name z2.j:
// u the click action.
package z2

import androidx.compose.ui.semantics.SemanticsPropertyKey

object j {
    @JvmField
    val u = SemanticsPropertyKey<a_2>("OnClick")
}
