// Compose UI's SemanticsActions under the renamed name z2.j: b the click action's key.
package z2

import androidx.compose.ui.semantics.SemanticsPropertyKey

object j {
    @JvmField
    val b = SemanticsPropertyKey<a_2>("OnClick")
}
