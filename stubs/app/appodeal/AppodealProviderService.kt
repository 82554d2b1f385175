// Stands in for androidx DataStore<Preferences> under the name the renamed code gives it
// (app.appodeal.AppodealProviderService); the stand-in itself is androidx.datastore.core.DataStore.
package app.appodeal

typealias AppodealProviderService = app.storage.AppodealProviderService
