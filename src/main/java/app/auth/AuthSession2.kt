/*
 * Keeps two sessions in observable state, one for a built-in account and one for the signed-in
 * user, and restores both from SecureStorage when the object is first used. saveToken sends a new
 * session to one or the other by comparing the email with the built-in account's name. Readers get
 * the user session when one exists and otherwise fall back to the built-in one. Because of that
 * fallback, getCurrentToken and getAuthorizationHeader never see null.
 */
package app.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ads.storage.SecureStorage
import codec.StringCodec

object AuthSession2 {

    /**
     * The placeholder values stay in place until init finds a stored built-in session or saveToken
     * replaces them.
     */
    val defaultTokenState = MutableStateFlow(
        value = AuthSession(
            token = "ton",
            userName = "dummy",
            refreshToken = "refTon",
            tokenType = "tonT",
            expiresIn = 0
        )
    )

    val tokenState = MutableStateFlow<AuthSession?>(
        value = null
    )

    val tokenFlow = tokenState.asStateFlow()

    // Restore both sessions from storage
    init {
        val storage = SecureStorage.instance
        val savedDefaultToken = storage.readValue(SecureStorage.keyPermissions, "", true)
        // A null or blank stored entry is not parsed, and it leaves the placeholder as it is; a
        // stored JSON null also decodes to null here.
        val defaultSession = if (!savedDefaultToken.isNullOrBlank()) {
            Json.decodeFromString(AuthSession.serializer().nullable, savedDefaultToken)
        } else {
            null
        }
        if (defaultSession != null) {
            defaultTokenState.value = defaultSession
        }
        val savedToken = storage.readValue(SecureStorage.keyTtls, "", true)
        // The user session starts as null when nothing is stored, which makes getCurrentToken use
        // the built-in session.
        tokenState.value = if (!savedToken.isNullOrBlank()) {
            Json.decodeFromString(AuthSession.serializer().nullable, savedToken)
        } else {
            null
        }
    }

    fun saveToken(
        email: String,
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long
    ) {
        val tokenSession = AuthSession(
            token = accessToken,
            userName = email,
            refreshToken = refreshToken,
            tokenType = tokenType,
            expiresIn = expiresIn
        )
        // The built-in account's session is kept apart from the user's session
        if (email == StringCodec.Android.decode("BZdq+hHDmU4gGjQaRWnnZZxZHjma0U+DtHnFqdPAm7kPZda+rij252kSfxZR98Xd")) {
            // Only this branch writes under keyPermissions, which init reads back into
            // defaultTokenState.
            defaultTokenState.update { tokenSession }
            SecureStorage.instance.writeValue(
                SecureStorage.keyPermissions,
                Json.encodeToString(AuthSession.serializer(), tokenSession),
                0L,
                true
            )
            AuthManager.clearSession()
        } else {
            tokenState.update { tokenSession }
            SecureStorage.instance.putPermissions(tokenSession)
        }
    }

    fun getAuthorizationHeader(): String {
        val tokenSession = getCurrentToken()
        return "${tokenSession.tokenType} ${tokenSession.token}"
    }

    fun getCurrentToken(): AuthSession {
        // A signed-in user's session always wins, so the built-in token is sent only while
        // tokenState is null.
        return tokenFlow.value ?: defaultTokenState.value
    }
}
