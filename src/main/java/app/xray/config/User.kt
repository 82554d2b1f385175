/*
 * Serializable user entry: id, optional encryption, flow and security, and level defaulting to 8.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id : String = "",
    val encryption : String? = null,
    val flow : String? = null,
    val level : Int = 8,
    val security : String? = null
    ) {
    companion object
}
