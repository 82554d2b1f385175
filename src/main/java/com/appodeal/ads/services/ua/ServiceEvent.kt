/*
 * Event record that ties an id and a name to one service and carries a free-form payload; the
 * generated equals compares all four properties.
 */
package com.appodeal.ads.services.ua

data class ServiceEvent(
    val id: String,
    val name: String,
    val service: String,
    val payload: Map<String, Any?>
) {
    // Hash and string forms take payload before service.
    override fun hashCode(): Int =
        ((id.hashCode() * 31 + name.hashCode()) * 31 + payload.hashCode()) * 31 + service.hashCode()

    override fun toString(): String =
        "ServiceEvent(id=$id, name=$name, payload=$payload, service=$service)"
}
