/*
 * Holds DNS settings as plain fields with defaults; it is serialized through DnsObjectSerializer
 * instead of a generated serializer.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable(with = DnsObjectSerializer::class)
data class DnsObject(
    val hosts: Map<String, Any?> = emptyMap<String, Any?>(),
    val servers: List<Any>? = null,
    val clientIp: String? = null,
    val disableCache: Boolean? = null,
    val queryStrategy: String? = null,
    val tag: String? = null
)
