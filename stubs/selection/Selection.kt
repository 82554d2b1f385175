// Compose text selection's handle semantics under renamed names: the handle's semantics key
// (SelectionHandleInfoKey as SemanticKeys.cursorKey), its info (SelectionHandleInfo as
// SemanticValue) and its anchor (SelectionHandleAnchor as Placement).
package selection

import androidx.compose.ui.semantics.SemanticsPropertyKey

enum class Placement { Left, Middle, Right }

data class SemanticValue(val handle: Any, val position: Long, val anchor: Placement, val visible: Boolean)

object SemanticKeys {
    @JvmField
    val cursorKey = SemanticsPropertyKey<SemanticValue>("SelectionHandleInfo")
}
