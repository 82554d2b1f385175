// Stands in for androidx Preferences.Key under its renamed name b5.e_2
// (b5 = androidx.datastore.preferences.core); the stand-in itself is Preferences.Key.
package b5

typealias e_2<T> = androidx.datastore.preferences.core.Preferences.Key<T>
