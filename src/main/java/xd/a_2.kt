package xd

import androidx.compose.material3.Text
import androidx.compose.runtime.Composition

/** ThemedContent's content: the app's name as a title in the given style. */
class a_2(private val style: c3.p0_2) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val context = Composition.require().context
        Text(text = context.applicationInfo.loadLabel(context.packageManager).toString(), style = style.style)
    }
}
