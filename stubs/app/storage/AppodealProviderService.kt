// Stands in for androidx DataStore<Preferences> under the name the renamed code gives it
// (app.storage.AppodealProviderService); the stand-in itself is androidx.datastore.core.DataStore.
package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

typealias AppodealProviderService = DataStore<Preferences>
