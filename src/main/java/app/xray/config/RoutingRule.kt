/*
 * Serializable description of one routing rule, in which every field except type and outboundTag
 * is nullable and defaults to null.
 */
package app.xray.config

import kotlinx.serialization.Serializable

/**
 * type defaults to "field" and outboundTag to an empty string.
 */
@Serializable
data class RoutingRule(
    val ip: List<String>? = null,
    val domain: List<String>? = null,
    val outboundTag: String = "",
    val port: String? = null,
    val type: String = "field",
    val domainMatcher: String? = null,
    val sourcePort: String? = null,
    val network: String? = null,
    val source: List<String>? = null,
    val user: List<String>? = null,
    val inboundTag: List<String>? = null,
    val protocol: List<String>? = null,
    val attrs: Attrs? = null,
    val balancerTag: String? = null
)
