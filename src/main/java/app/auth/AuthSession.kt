/*
 * Serializable token record with short serial keys that is checked on construction, so no string
 * field may be blank.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthSession(
    @SerialName("i")
    val id: Long,
    @SerialName("un")
    val userName: String = "dummy",
    @SerialName("ton")
    val token: String,
    @SerialName("refTon")
    val refreshToken: String,
    @SerialName("tonT")
    val tokenType: String
) {
    constructor(
        userName: String,
        token: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long
    ) : this(
        expiresIn,
        userName,
        token,
        refreshToken,
        tokenType
    )

    /**
     * Any blank field throws IllegalArgumentException, also when decoding from JSON. The default
     * user name passes the check.
     */
    init {
        require(!userName.isBlank()) { "Username is required to build AuthSession" }
        require(!token.isBlank()) { "Token is required to build AuthSession" }
        require(!refreshToken.isBlank()) { "Refresh token is required to build AuthSession" }
        require(!tokenType.isBlank()) { "Token type is required to build AuthSession" }
    }
}
