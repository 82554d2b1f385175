package app.ui5

import ads.util.AnalyticsLog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen

/** Reports the screen's view to analytics once it shows, under the name that [name] gives. */
@Composable
fun b(screen: Screen, name: () -> String) = LaunchedEffect(screen.key) {
    AnalyticsLog.logScreenView(name(), screen::class.simpleName)
}
