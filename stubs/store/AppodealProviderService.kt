// Stands in for androidx DataStore<Preferences> under the name the renamed code gives it
// (store.AppodealProviderService); the stand-in itself is androidx.datastore.core.DataStore.
package store

typealias AppodealProviderService = app.storage.AppodealProviderService
