/*
 * Fixed dialog sizes, reachable directly or through dimens().
 */
package theme

import androidx.compose.ui.unit.dp

/** The dialogs' sizes. */
object Dimens {
    val horizontalSpacing = 24.dp
    val spacing = 16.dp
    val iconSize = 32.dp
}

/**
 * Returns the same single object on every call.
 */
fun dimens(): Dimens = Dimens
