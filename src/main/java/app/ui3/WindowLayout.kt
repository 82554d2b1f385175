package app.ui3

import androidx.compose.runtime.Composition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** A window width class: compact below 600 dp, medium below 840 dp, else expanded. */
sealed class SizeClass

object CompactWidth : SizeClass()

object MediumWidth : SizeClass()

object ExpandedWidth : SizeClass()

/** The window's layout classes, read from the screen's width. */
class WindowLayout(val widthClass: SizeClass)

val LocalWindowLayout: ProvidableCompositionLocal<WindowLayout> = compositionLocalOf {
    val width = Composition.require().context.resources.configuration.screenWidthDp
    WindowLayout(if (width < 600) CompactWidth else if (width < 840) MediumWidth else ExpandedWidth)
}
