// Stand-in for androidx.datastore:datastore's dataStore delegate (Android-only, not served by
// Maven Central): one store per delegate, built on first use over the served DataStoreFactory, in
// filesDir/datastore/<fileName>.
package androidx.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public fun <T> dataStore(
    fileName: String,
    serializer: Serializer<T>,
    corruptionHandler: ReplaceFileCorruptionHandler<T>? = null,
    produceMigrations: (Context) -> List<DataMigration<T>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<T>> = object : ReadOnlyProperty<Context, DataStore<T>> {
    @Volatile
    private var instance: DataStore<T>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> =
        instance ?: synchronized(this) {
            instance ?: run {
                val appContext = thisRef.applicationContext
                DataStoreFactory.create(serializer, corruptionHandler, produceMigrations(appContext), scope) {
                    appContext.dataStoreFile(fileName)
                }.also { instance = it }
            }
        }
}
