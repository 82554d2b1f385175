// Stands in for a compiled content lambda class under the renamed name ae.c_2 (the body of
// ScreenContentLambda mode 0's column): it shows the title, when there is one.
package ae

import androidx.compose.material3.Text

class c_2(@JvmField val buffer: Any?, @JvmField val items: List<*>, @JvmField val title: String?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (title != null) Text(title)
        return Unit
    }
}
