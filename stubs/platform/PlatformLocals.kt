// Compose UI's LocalLayoutDirection and LocalDensity under the renamed name platform.PlatformLocals:
// the layout direction of the composition's configuration and its display density.
package platform

import android.view.View
import androidx.compose.runtime.Composition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import units.DirectionMode
import units.ScreenDensity

object PlatformLocals {
    @JvmField
    val layoutDirection: ProvidableCompositionLocal<DirectionMode> = staticCompositionLocalOf {
        val direction = Composition.require().context.resources.configuration.layoutDirection
        if (direction == View.LAYOUT_DIRECTION_RTL) DirectionMode.Rtl else DirectionMode.Ltr
    }

    @JvmField
    val density: ProvidableCompositionLocal<ScreenDensity> = LocalDensity
}
