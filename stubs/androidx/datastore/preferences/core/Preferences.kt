// Stand-in for androidx.datastore:datastore-preferences-core's Preferences, MutablePreferences
// and edit (not served by Maven Central): the members that the app's code calls.
@file:JvmName("PreferencesKt")

package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore

public abstract class Preferences internal constructor() {

    /** A key is its name: two keys with the same name read and write the same entry. */
    public class Key<T>(public val name: String) {
        override fun equals(other: Any?): Boolean = other is Key<*> && name == other.name
        override fun hashCode(): Int = name.hashCode()
        override fun toString(): String = name
    }

    public abstract operator fun <T> get(key: Key<T>): T?

    public abstract fun asMap(): Map<Key<*>, Any>

    public fun toMutablePreferences(): MutablePreferences = MutablePreferences(asMap().toMutableMap())
}

public class MutablePreferences internal constructor(
    internal val preferencesMap: MutableMap<Key<*>, Any> = mutableMapOf()
) : Preferences() {

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = preferencesMap[key] as T?

    override fun asMap(): Map<Key<*>, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(preferencesMap))

    /** A null value removes the entry. */
    public operator fun <T> set(key: Key<T>, value: T) {
        if (value == null) preferencesMap.remove(key) else preferencesMap[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    public fun <T> remove(key: Key<T>): T = preferencesMap.remove(key) as T

    public fun clear() {
        preferencesMap.clear()
    }

    override fun equals(other: Any?): Boolean = other is MutablePreferences && preferencesMap == other.preferencesMap
    override fun hashCode(): Int = preferencesMap.hashCode()
    override fun toString(): String = preferencesMap.entries.joinToString(",\n", "{\n", "\n}") { "  ${it.key.name} = ${it.value}" }
}

public fun emptyPreferences(): Preferences = MutablePreferences()

/** Runs transform on a copy of the stored preferences and stores the copy. */
public suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences =
    updateData { current -> current.toMutablePreferences().also { transform(it) } }
