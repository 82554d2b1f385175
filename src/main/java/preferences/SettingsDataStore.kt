package preferences

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** The app's preferences store: filesDir/datastore/settings.preferences_pb, one per process. */
val Context.settingsDataStore by preferencesDataStore(name = "settings")
