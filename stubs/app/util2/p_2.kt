// Compose UI's stringResource in its compiled form, under the renamed name app.util2.p_2.q (r with
// format arguments).
package app.util2

object p_2 {
    @JvmStatic
    fun q(id: Int, composer: Any?): String = androidx.compose.ui.res.stringResource(id)

    /** stringResource(id, formatArgs). */
    @JvmStatic
    fun r(id: Int, formatArgs: Array<Any>, composer: Any?): String = androidx.compose.ui.res.stringResource(id, *formatArgs)
}
