package profilescreen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A profile (SwitchFunction2 cases 24 and 25): the user's name with an edit button, and the user's items. */
object ProfileScreen {
    @JvmStatic
    @Composable
    fun header(name: String, onEdit: Function0<Unit>, composer: g1.o_2, changed: Int) {
        Column {
            Text(name)
            TextButton(onEdit) { Text("Edit") }
        }
    }

    @JvmStatic
    @Composable
    fun body(items: List<String>, onItemClick: Function1<String, Unit>, composer: g1.o_2, changed: Int, defaults: Int) {
        Column {
            for (item in items) TextButton({ onItemClick(item) }) { Text(item) }
        }
    }
}
