// Stand-in for Compose nested scrolling (androidx.compose.ui.input.nestedscroll): plain views
// scroll by themselves, so the connection changes nothing.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.then

interface NestedScrollConnection

fun Modifier.nestedScroll(connection: NestedScrollConnection): Modifier = then(PlainElement)
