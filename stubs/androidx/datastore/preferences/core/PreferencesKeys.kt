// Stand-in for androidx.datastore:datastore-preferences-core's key makers (not served by Maven
// Central); Java reads them as PreferencesKeys.booleanKey / stringKey, as the library names them.
@file:JvmName("PreferencesKeys")

package androidx.datastore.preferences.core

@JvmName("booleanKey")
public fun booleanPreferencesKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)

@JvmName("stringKey")
public fun stringPreferencesKey(name: String): Preferences.Key<String> = Preferences.Key(name)
