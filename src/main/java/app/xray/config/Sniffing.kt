/*
 * Serializable sniffing options: destination overrides, enabled and routeOnly flags, all
 * defaulting to empty or false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable
data class Sniffing(
    val destOverride : List<String> = emptyList(),
    val enabled : Boolean = false,
    val routeOnly : Boolean = false
) {
    companion object {
        /**
         * Holds one lazy serializer per property position; only index 0, the string list, has one.
         * PUBLICATION mode may build it on several threads, but only the first result is kept.
         */
        val childSerializers = arrayOf(lazy(mode = LazyThreadSafetyMode.PUBLICATION, {
            ListSerializer(StringSerializer)
        }), null, null)
    }
}
