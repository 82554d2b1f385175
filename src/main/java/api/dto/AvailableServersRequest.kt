/*
 * Request body listing the VPN protocols a caller supports, defaulting to ovpn and vpt_tun. Its
 * custom serializer takes the list serializer lazily from the companion's cachedSerializers.
 */
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AvailableServersRequestSerializer::class)
data class AvailableServersRequest(
    val vpnProtocols: List<String> = listOf("ovpn", "vpt_tun")
) {
    companion object {
        val cachedSerializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
