// Compose UI's SemanticsActions under the renamed name z2.j: b the click action's key, u dismiss.
package z2

import androidx.compose.ui.semantics.SemanticsPropertyKey

object j {
    @JvmField
    val b = SemanticsPropertyKey<a_2>("OnClick")

    /** The dismiss action's key (a tooltip's, LegalTextLambda). */
    @JvmField
    val u = SemanticsPropertyKey<a_2>("Dismiss")
}
