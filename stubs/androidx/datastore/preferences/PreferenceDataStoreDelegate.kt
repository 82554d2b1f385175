// Stand-in for androidx.datastore:datastore-preferences' preferencesDataStore delegate and
// preferencesDataStoreFile (not served by Maven Central): one store per delegate, built on first
// use from the application context, in filesDir/datastore/<name>.preferences_pb.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreSingletonDelegate(name)

public fun Context.preferencesDataStoreFile(name: String): File =
    dataStoreFile("$name.preferences_pb")

internal class PreferenceDataStoreSingletonDelegate(val name: String) :
    ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    private var instance: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        instance ?: synchronized(this) {
            instance ?: run {
                val appContext = thisRef.applicationContext
                // The file comes from the first commit's DispatchingTask kind 0: <name>.preferences_pb.
                PreferenceDataStoreFactory.create { app.tasks.DispatchingTask(0, appContext, this).invoke() as File }
                    .also { instance = it }
            }
        }
}
