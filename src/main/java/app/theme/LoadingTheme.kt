package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The loading content's paddings: around the content and under the status message. */
object AppDimens {
    val contentPadding: Dp = 16.dp
    val textBottomPadding: Dp = 8.dp
}

fun appDimens(): AppDimens = AppDimens

/** The loading content's background: the scheme's background. */
val ColorScheme.screenBackground: Color get() = background

/** The loading status message's colour: readable on the background. */
val ColorScheme.messageText: Color get() = onBackground
