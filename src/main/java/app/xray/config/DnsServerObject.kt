package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** A DNS server entry of the Xray config; ServerListSerializer reads and writes it. */
@Serializable(with = DnsServerSerializer::class)
data class DnsServerObject(
    val address: String,
    val port: Int? = null,
    val domains: List<Any?>? = null,
    val expectIPs: List<Any?>? = null,
    val clientIp: String? = null,
    val skipFallback: Boolean? = null
) {
    companion object {
        // The string lists of domains and expectIPs (indexes 2 and 3), which DnsServerSerializer reads.
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }, null, null)
    }
}
