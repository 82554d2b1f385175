// Compose UI's composition locals in their compiled form under the renamed name s2.j1_2: h
// LocalDensity (o3.c_2, from the context's display density).
package s2

import androidx.compose.runtime.Composition
import androidx.compose.runtime.staticCompositionLocalOf

object j1_2 {
    @JvmField
    val h = staticCompositionLocalOf { o3.c_2(Composition.require().context.resources.displayMetrics.density) }
}
