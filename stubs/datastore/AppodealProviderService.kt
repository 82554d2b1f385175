// Stands in for androidx DataStore<AdPreferences> under the name the renamed code gives it
// (datastore.AppodealProviderService); the stand-in itself is androidx.datastore.core.DataStore.
package datastore

typealias AppodealProviderService = androidx.datastore.core.DataStore<ads.preferences.AdPreferences>
