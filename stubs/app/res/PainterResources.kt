// Compose UI's painterResource in its compiled form under the renamed name app.res.PainterResources.
package app.res

object PainterResources {
    @JvmStatic
    fun painter(id: Int, composer: Any?, changed: Int) = androidx.compose.ui.res.painterResource(id)
}
