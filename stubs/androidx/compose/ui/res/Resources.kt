// Stand-in for Compose resources (androidx.compose.ui.res): read through the composition's
// Android context.
package androidx.compose.ui.res

import androidx.compose.runtime.Composition
import androidx.compose.ui.graphics.painter.Painter

fun stringResource(id: Int): String = Composition.require().context.getString(id)

fun stringResource(id: Int, vararg formatArgs: Any): String = Composition.require().context.getString(id, *formatArgs)

fun painterResource(id: Int): Painter = Painter(id)
