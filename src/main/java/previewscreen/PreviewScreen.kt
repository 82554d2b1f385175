package previewscreen

import androidx.compose.material3.Text

/** A preview (SwitchFunction2 case 28): the preview's caption. */
object PreviewScreen {
    @JvmStatic
    fun preview(changed: Int, composer: g1.o_2) = Text("Preview")
}
