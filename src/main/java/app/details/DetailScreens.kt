package app.details

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import java.util.UUID

/**
 * A detail screen's content in compiled form (SwitchFunction2 case 10 composes it again): its
 * title and the id it shows.
 */
object DetailScreens {
    @JvmStatic
    fun Detail(title: String, id: UUID, composer: g1.o_2, changed: Int) {
        Column {
            Text(title)
            Text(id.toString())
        }
    }
}
