// Stand-in for one role of the first commit's app/util2/AppHelpers (still in src/pending: its pointer-input,
// text-selection and protobuf roles need Compose internals that the Compose stand-in lacks): the string
// lookup that the settings screen calls. Goes when AppHelpers itself comes in (GUIDE decision 11).
package app.util2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources

internal object AppHelpers {
    @Composable
    fun getStringResource(@StringRes we: Int): String = LocalResources.current.getString(we)
}
