/*
 * Request for a VPN configuration for one device, carrying a country, tag filters, exclusions, an
 * access request and the supported protocols. Every property is required, and the serializer takes
 * the list-element serializers from cachedSerializers.
 */
package api.dto

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = VpnConfigRequestSerializer::class)
data class VpnConfigRequest(
    val guid: UUID,
    val countryCode: String,
    val tags: List<String>,
    val exclude: List<String>,
    val requestAccess: RequestIpAccessDTO,
    val vpnProtocols: List<String>,
) {
    companion object {
        // element serializers by index; null where the element has a fixed serializer
        val cachedSerializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
