package app.screens

import androidx.datastore.core.DataStore
import app.ui2.BaseScreen

/**
 * A screen hosted with the app's preferences store in compiled form (SwitchFunction2 case 12
 * composes it again): the screen's content.
 */
object ScreenHost {
    @JvmStatic
    fun clickable(screen: BaseScreen, preferences: DataStore<*>, composer: g1.o_2, changed: Int) = screen.Content()
}
