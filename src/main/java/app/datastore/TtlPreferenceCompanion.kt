/*
 * Adds to TTLPreference's companion a factory that wraps the given value serializer.
 */
package app.datastore

import kotlinx.serialization.KSerializer

fun <T : Any> TTLPreference.Companion.serializer(typeSerial0: KSerializer<T>): KSerializer<TTLPreference<T>> {
    return TtlPreferenceSerializer(typeSerial0)
}
