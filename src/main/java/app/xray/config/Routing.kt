/*
 * Serializable routing block: a domain strategy, an optional matcher and a list of rules.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class Routing(
    var domainStrategy: String,
    val domainMatcher: String? = null,
    val rules: List<RoutingRule>
)
