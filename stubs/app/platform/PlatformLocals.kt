// Compose UI's platform composition locals under the renamed name app.platform.PlatformLocals:
// LocalDensity (one pixel per dp unless provided).
package app.platform

import androidx.compose.runtime.compositionLocalOf
import app.units.ScreenDensity

object PlatformLocals {
    @JvmField
    val localDensity = compositionLocalOf { ScreenDensity(1f) }
}
