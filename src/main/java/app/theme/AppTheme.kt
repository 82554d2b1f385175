package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.unit.TextUnit
import app.compose.runtime.ComposeContext
import app.compose.runtime.ComposeContextImpl
import app.compose.unit.TextSize
import app.compose.util.ComposableBlock
import app.state.SerializerFactory

/**
 * The app's theme: the colour scheme for [darkTheme], then the font sizes, the spacing and the
 * Material theme around the content (ThemeContentLambda's steps).
 */
object AppTheme {
    @JvmStatic
    fun Content(darkTheme: Boolean, dynamicColor: Boolean, content: ComposableBlock, composer: ComposeContext, changed: Int) {
        val colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()
        ThemeContentLambda(SerializerFactory(colorScheme), content, 0).invoke(composer, changed)
    }

    fun Content(darkTheme: Boolean = isSystemInDarkTheme(), dynamicColor: Boolean = false, content: () -> Unit) =
        Content(darkTheme, dynamicColor, ComposableBlock { _, _ -> content() }, ComposeContextImpl.current, 0)

    /** The spacing provided for the screen's width. */
    val spDimens: SpacingValues get() = SpacingValues
}

/** The font sizes provided for the screen's width (Typography.fontSizesProvider). */
object LocalFontSizes {
    val current: FontSizes get() = Typography.fontSizesProvider.current as FontSizes
}

val FontSizes.primary: TextUnit get() = TextUnit(TextSize.value(remainTrafficTextFontSize))
val FontSizes.secondary: TextUnit get() = TextUnit(TextSize.value(remainTimeTextFontSize))
val FontSizes.menuItem: TextUnit get() = TextUnit(TextSize.value(menuItemFontSize))

/** The style of the labels under the home screen's traffic and time values. */
fun labelStyle(color: androidx.compose.ui.graphics.Color): androidx.compose.ui.text.TextStyle =
    androidx.compose.material3.MaterialTheme.typography.labelMedium.copy(color = color)
