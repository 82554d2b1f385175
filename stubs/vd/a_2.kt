// Stands in for two compiled list composables under the renamed name vd.a_2: d a column of the
// items, each a text button that hands its item to the handler; f a launcher dialog whose content
// the first commit lacks (it draws nothing).
package vd

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(items: List<*>, onPick: Function1<*, *>, composer: g1.o_2, changed: Int, defaults: Int) {
        Column {
            for (item in items) TextButton({ (onPick as Function1<Any?, Any?>).invoke(item) }) { Text(item.toString()) }
        }
    }

    @JvmStatic
    fun f(onClick: sd.a_2, launcher: kotlin.reflect.KClass<*>, title: app.state.z2_2, onDismiss: Function0<*>, composer: g1.o_2, changed: Int) {}
}
