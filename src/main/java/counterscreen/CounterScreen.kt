package counterscreen

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A counter (SwitchFunction2 case 27): the count and a button that runs onIncrement. */
object CounterScreen {
    @JvmStatic
    @Composable
    fun content(count: Int, onIncrement: Function0<Unit>, composer: g1.o_2, changed: Int) {
        Row {
            Text(count.toString())
            TextButton(onIncrement) { Text("+") }
        }
    }
}
