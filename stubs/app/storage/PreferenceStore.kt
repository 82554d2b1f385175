// The renamed name of the ad preferences' DataStore (DataStore<AdPreferences>).
package app.storage

typealias PreferenceStore = androidx.datastore.core.DataStore<ads.preferences.AdPreferences>
