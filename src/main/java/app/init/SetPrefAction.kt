package app.init

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

/**
 * The preferences edit that stores [value] under [key], as a compiled suspend lambda over the
 * MutablePreferences (a Function2 with its continuation) that DataStore's edit runs.
 */
class SetPrefAction(val key: Preferences.Key<*>, val value: Any?, completion: Continuation<*>?, val kind: Int) :
    Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as MutablePreferences)[key as Preferences.Key<Any>] = value as Any
        return Unit
    }
}
