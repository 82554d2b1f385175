// Stands in for androidx DataStore's preference-key factories (PreferencesKeys: stringKey,
// booleanKey) under the renamed name keyevent.PreferenceUtils; they hand on to the served ones.
// Also kotlinx.coroutines' Channel factory under that name (newChannel: capacity and the default
// mask, a mask of 7 taking every default: a rendezvous channel), which app/messages/MessageSender calls.
package keyevent

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.channels.Channel

object PreferenceUtils {
    @JvmStatic
    fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    @JvmStatic
    fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

    @JvmStatic
    fun <E> newChannel(capacity: Int, mask: Int, marker: Any?): Channel<E> = Channel(if (mask and 1 != 0) Channel.RENDEZVOUS else capacity)
}
