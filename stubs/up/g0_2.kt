// Compose pieces under the renamed name up.g0_2 that compiled-form code calls: e is a column
// around a composable block (modifier, then the block; the other arguments keep their defaults),
// X the preferences DataStore delegate (preferencesDataStore(name)); c and d compose a block as it is.
package up

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

object g0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(modifier: Modifier, arrangement: Any?, weight: Float, content: Any, alignment: Any?, other: Any?, composer: g1.o_2, changed: Int, defaults: Int) {
        Column(modifier) { (content as Function2<Any?, Any?, Any?>).invoke(composer, 0) }
    }

    /** Two wrappers of a content block (c and d) that add nothing the stand-in's views show. */
    @JvmStatic
    fun c(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, 6)
    }

    @JvmStatic
    fun d(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, 6)
    }

    @JvmStatic
    fun X(name: String, corruptionHandler: Any?, produceMigrations: Any?, defaults: Int): ReadOnlyProperty<Context, DataStore<Preferences>> =
        preferencesDataStore(name)
}
