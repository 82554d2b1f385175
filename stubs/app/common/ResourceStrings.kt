// Compose UI's stringResource in compiled form under the renamed name app.common.ResourceStrings.
package app.common

object ResourceStrings {
    @JvmStatic
    fun stringResource(id: Int, composer: Any?): String = androidx.compose.ui.res.stringResource(id)
}
