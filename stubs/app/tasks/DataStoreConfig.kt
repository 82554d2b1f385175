// DataStore's preferencesDataStore delegate under its renamed name app.tasks.DataStoreConfig:
// its name picks the store's file (app.tasks.DispatchingTask kind 0 makes it).
package app.tasks

internal typealias DataStoreConfig = androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
