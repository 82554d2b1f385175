// A Compose preferences library's PrefsScreen in its compiled form, under the renamed name
// nt.PrefsScreen: a scrolling column of preference rows that read and write [dataStore], which
// it provides to them as LocalPrefsDataStore.
package nt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.prefs.LocalPrefsDataStore
import f0.PrefsScope

fun PrefsScreen(dataStore: DataStore<Preferences>?, content: Function3<Any?, Any?, Any?, Any?>, composer: g1.o_2?, changed: Int) {
    CompositionLocalProvider(LocalPrefsDataStore provides dataStore!!) {
        Column(Modifier.verticalScroll(rememberScrollState())) { content.invoke(PrefsScope, composer, 0) }
    }
}
