/*
 * JWT payload claims; only sub is read, and it defaults to "0" when absent.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class JwtModel(
    val sub: String = "0",
)
