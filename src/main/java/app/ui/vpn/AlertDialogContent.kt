package app.ui.vpn

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import g1.o_2

/**
 * The content of the app's alert dialog (`app.ui4.showAlertDialog`), the composable lambda that
 * the first commit names but lacks: in a column padded by [padding], the icon, the title, the text
 * and the confirm button, each when given.
 */
class AlertDialogContent(
    @JvmField val title: String?,
    @JvmField val text: Function2<o_2, Int, Unit>,
    @JvmField val padding: f0.n0_2?,
    @JvmField val confirmButton: Function2<o_2, Int, Unit>?,
    @JvmField val icon: Function2<o_2, Int, Unit>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as o_2
        Column(Modifier.padding(padding?.values ?: PaddingValues())) {
            icon?.invoke(composerImpl, 0)
            title?.let { Text(it) }
            text.invoke(composerImpl, 0)
            confirmButton?.invoke(composerImpl, 0)
        }
        return Unit
    }
}
