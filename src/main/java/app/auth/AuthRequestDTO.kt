/*
 * Sign-in request body; AuthManager.signIn fills only email and password.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequestDTO(
    val email: String,
    val password: String,
    val confirmPassword: String? = null,
    val lang: String? = null,
    val recoveryId: String? = null
)
