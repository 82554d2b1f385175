// Stands in for Compose's stringResource under the renamed name that compiled-form code calls.
package app.support

import androidx.compose.ui.res.stringResource

object StringResources {
    @JvmStatic
    fun stringFor(id: Int, composer: Any?): String = stringResource(id)
}
