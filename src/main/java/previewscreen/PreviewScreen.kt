package previewscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A preview (SwitchFunction2 case 28): the preview's caption. */
object PreviewScreen {
    @JvmStatic
    @Composable
    fun preview(changed: Int, composer: g1.o_2) = Text("Preview")
}
