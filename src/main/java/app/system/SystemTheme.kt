package app.system

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalContext

/** Whether the system's night mode is on. */
fun isDarkTheme(): Boolean =
    LocalContext.current.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
