// DataStore's MutablePreferences under its renamed name b5.EventStore
// (b5 = androidx.datastore.preferences.core).
package b5

typealias EventStore = androidx.datastore.preferences.core.MutablePreferences
