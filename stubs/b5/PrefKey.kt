// Stands in for DataStore's boolean Preferences.Key under the renamed name b5.PrefKey.
package b5

typealias PrefKey = androidx.datastore.preferences.core.Preferences.Key<Boolean>
