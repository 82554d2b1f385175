/*
 * Sorts the window into a width class, a height class and an orientation from the current
 * configuration, and provides these with the raw dp sizes as one ScreenInfo through a composition
 * local.
 */
package app.ui3

import android.content.res.Configuration
import androidx.compose.runtime.Composition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** A window size class: widths are compact below 600 dp and medium below 840 dp, heights below 480 and 900 dp. */
sealed class SizeClass

object CompactWidth : SizeClass()

object MediumWidth : SizeClass()

object ExpandedWidth : SizeClass()

object CompactHeight : SizeClass()

object MediumHeight : SizeClass()

object ExpandedHeight : SizeClass()

enum class ScreenOrientation { Portrait, Landscape }

/** The window's [ScreenInfo], read from the screen's configuration. */
val LocalWindowLayout: ProvidableCompositionLocal<ScreenInfo> = compositionLocalOf {
    val config = Composition.require().context.resources.configuration
    val width = config.screenWidthDp
    val height = config.screenHeightDp
    // Each boundary value falls into the larger class, so a width of exactly 600 is MediumWidth
    // and 840 is ExpandedWidth, and a height of 480 is MediumHeight.
    ScreenInfo(
        if (width < 600) CompactWidth else if (width < 840) MediumWidth else ExpandedWidth,
        if (height < 480) CompactHeight else if (height < 900) MediumHeight else ExpandedHeight,
        width.toFloat(),
        height.toFloat(),
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) ScreenOrientation.Landscape else ScreenOrientation.Portrait,
    )
}

/**
 * Returns the very same local, so code that provides or reads either name shares one value.
 */
fun screenInfoLocal(): ProvidableCompositionLocal<ScreenInfo> = LocalWindowLayout
