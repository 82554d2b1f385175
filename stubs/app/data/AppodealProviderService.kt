// Stands in for androidx DataStore<Preferences> under the name the renamed code gives it
// (app.data.AppodealProviderService); the stand-in itself is androidx.datastore.core.DataStore.
package app.data

typealias AppodealProviderService = app.storage.AppodealProviderService
