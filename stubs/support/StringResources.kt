// Compose UI's stringResource in its compiled form under the renamed name support.StringResources.get.
package support

object StringResources {
    @JvmStatic
    fun get(id: Int, composer: Any?): String = androidx.compose.ui.res.stringResource(id)
}
