// Stands in for DataStore<Preferences> under the renamed name w4.PrefStore.
package w4

typealias PrefStore = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
