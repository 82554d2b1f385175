// Stand-in for androidx.datastore:datastore-preferences-core's PreferenceDataStoreFactory (not
// served by Maven Central).
package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore
import androidx.datastore.core.SingleProcessDataStore
import java.io.File

public object PreferenceDataStoreFactory {
    public fun create(produceFile: () -> File): DataStore<Preferences> =
        SingleProcessDataStore(produceFile, PreferencesSerializer)
}
