/*
 * Draws a full-width bar one dp tall in light grey to separate list rows.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A thin line between the rows of a list. */
@Composable
fun ItemDivider() {
    // The Spacer has no content, so the height sets the line's thickness and the background paints
    // it.
    Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color.LightGray))
}
