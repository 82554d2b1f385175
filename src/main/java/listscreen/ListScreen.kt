package listscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

/**
 * A list screen (SwitchFunction2 case 21): the items (none given: the default content), tapped as a
 * whole to run onClick.
 */
object ListScreen {
    @JvmField
    val defaultContent: o1.c_2 = o1.c_2(0, { _: Any?, _: Any? -> Text("No items"); Unit }, false)

    @JvmStatic
    fun content(modifier: Modifier?, items: List<String>?, onClick: Function0<Unit>, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) {
        Column((modifier ?: Modifier).clickable(onClick = onClick)) {
            if (items.isNullOrEmpty()) content.invoke(composer, 6) else items.forEach { Text(it) }
        }
    }
}
