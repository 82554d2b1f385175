/*
 * Token pair and type returned by both sign-in and refresh.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponseDTO(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String
)
