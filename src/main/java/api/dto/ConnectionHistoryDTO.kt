/*
 * Declares a data record of eleven connection-history values that a hand-written serializer object
 * encodes and decodes. That serializer reads the lazily built serializer for the action value, at
 * element index 6, from the top-level array declared here.
 */
package api.dto

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

// Element serializers created on first use, by element index; null where the serializer needs no laziness.
val SERIAL_lazySerializers_ConnectionHistoryDTO: Array<Lazy<KSerializer<*>>?> = arrayOf(
    null,
    null,
    null,
    null,
    null,
    null,
    lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<ConnectionAction>() },
    null,
    null,
    null,
    null,
)

@Serializable(with = ConnectionHistoryDTOSerializer::class)
data class ConnectionHistoryDTO(
    val guid: UUID,
    val virtualIp: String,
    val vpnServerIp: String,
    val clientIp: String,
    val vpnServerCountry: String,
    val network: String,
    val action: ConnectionAction,
    val stopReason: String,
    val maxObservedSpeedIn: String,
    val maxObservedSpeedOut: String,
    val remoteCreatedAt: String,
)
