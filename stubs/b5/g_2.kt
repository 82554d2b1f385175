// Stands in for androidx Preferences under its renamed name b5.g_2
// (b5 = androidx.datastore.preferences.core); the stand-in itself is that package's Preferences.
package b5

typealias g_2 = androidx.datastore.preferences.core.Preferences
