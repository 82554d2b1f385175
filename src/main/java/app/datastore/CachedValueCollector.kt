/*
 * Adapts a stream of preference snapshots into a stream of plain values. Each snapshot is read at
 * one key, the stored string is parsed from JSON into a TtlPreference, and the inner value or a
 * fallback is passed to the downstream collector. The kind given at construction selects the
 * serializer, the fallback, whether the string is decoded first, and the action kind used when an
 * entry has expired.
 */
package app.datastore

import api.dto.NameValueDTO
import app.container.AppContainer
import app.country.AppItem
import codec.StringCodec
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Here kind is 0 to 4; any other value takes the same path as 3 but passes action kind 5.
 */
class CachedValueCollector(val downstream: FlowCollector<Any?>,
                           val key: b5.e_2<String>,
                           val dataStore: w4.g_2<b5.g_2>,
                           val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val prefs = value as b5.g_2

        when (kind) {
            0 -> emitCached(prefs, TtlPreference.serializer(ListSerializer(NameValueDTO.serializer())), emptyList(), { it }, 1)
            1 -> emitCached(prefs, TtlPreference.serializer(ListSerializer(AppItem.serializer())), emptyList(), { it }, 2)
            // Only this branch decodes with StringCodec.Android before parsing, matching
            // PrefsCache.saveBoolean, which encodes boolKey's JSON before storing it.
            2 -> emitCached(prefs, TtlPreference.serializer(Boolean.serializer()), false, { StringCodec.Android.decode(it) }, 3)
            3 -> emitCached(prefs, TtlPreference.serializer(Boolean.serializer()), true, { it }, 4)
            else -> emitCached(prefs, TtlPreference.serializer(Boolean.serializer()), true, { it }, 5)
        }
    }

    // Emits the stored value, or the fallback when the entry is missing, blank or expired.
    private suspend fun <T : Any> emitCached(prefs: b5.g_2,
                                       serializer: KSerializer<TtlPreference<T>>,
                                       fallback: T,
                                       decode: (String) -> String,
                                       actionKind: Int) {
        var out: T = fallback
        val stored = prefs[key] as String?

        if (stored != null && !stored.isBlank()) {
            val decoded = decode(stored)
            val entry = Json.decodeFromString(serializer, decoded)

            // A timeToLiveMs of 0 means the entry never expires; otherwise it is an absolute
            // epoch-millis deadline. For example, deadline 1000 and now 1001 sends the key with a
            // null value and actionKind to AppContainer.runAction, and the fallback is emitted.
            if (entry.timeToLiveMs > 0L && System.currentTimeMillis() > entry.timeToLiveMs) {
                AppContainer.runAction(dataStore, ActionLambda(key, null, actionKind))
            } else {
                out = entry.value
            }
        }

        downstream.emit(out)
    }
}
