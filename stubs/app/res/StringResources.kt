// Compose UI's stringResource in its compiled form under the renamed name app.res.StringResources.
package app.res

object StringResources {
    @JvmStatic
    fun string(id: Int, composer: Any?): String = androidx.compose.ui.res.stringResource(id)
}
