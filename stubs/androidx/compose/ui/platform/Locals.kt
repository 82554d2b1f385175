// Stand-in for Compose's Android locals (androidx.compose.ui.platform): the composition's context,
// root view, density and configuration.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.Composition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Density

/**
 * These defaults read the composition being built, while Compose's defaults throw and the host
 * view provides these locals.
 */
val LocalContext: ProvidableCompositionLocal<Context> = staticCompositionLocalOf { Composition.require().context }
val LocalView: ProvidableCompositionLocal<View> = staticCompositionLocalOf { Composition.require().root }
val LocalDensity: ProvidableCompositionLocal<Density> =
    staticCompositionLocalOf { Density(Composition.require().context.resources.displayMetrics.density) }
val LocalConfiguration: ProvidableCompositionLocal<Configuration> =
    staticCompositionLocalOf { Composition.require().context.resources.configuration }

val LocalResources: ProvidableCompositionLocal<android.content.res.Resources> =
    staticCompositionLocalOf { Composition.require().context.resources }
