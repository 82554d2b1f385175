/*
 * Gets tokens through AuthApi and stores them in AuthSession2 with an account id read from the
 * access token's JWT payload. signIn and refresh wait for the network call, then pass the result
 * to saveToken. clearSession resets the token state and the stored privacy and permissions.
 */
package app.auth

import android.util.Base64
import app.logging.Logger2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import ads.storage.SecureStorage
import ads.storage.BaseSharedPreferences.Companion.putWithDefaults

object AuthManager : KoinComponent {
    /**
     * Fetched from the global Koin container on first use.
     */
    private val api: AuthApi by lazy { GlobalContext.get().get<AuthApi>() }
    private val jsonFormat: Json by inject<Json>()

    init {
        // Touches the session storage so it is initialised together with this object.
        AuthSession2.defaultTokenState
    }

    /**
     * Reads sub from the token's second dot-separated part, decoded as unpadded URL-safe Base64
     * JSON. Too few parts or a non-numeric sub return 0; for example, sub "42" gives 42L.
     */
    fun parseAccountId(data: AuthResponseDTO): Long {
        val parts = data.accessToken.split(".")
        if (parts.size < 2) {
            Logger2(Logger2.config, "AuthManager").error("Couldn't extract account id from jwt. Parts size is: ${parts.size}. Zero value will be returned.")
            return 0L
        }

        val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val jsonString = payload.decodeToString()

        return jsonFormat.decodeFromString<JwtModel>(jsonString).sub.toLongOrNull() ?: run {
            Logger2(Logger2.config, "AuthManager").error("Couldn't extract account id from jwt payload: $jsonString. Zero value will be returned.")
            0L
        }
    }

    suspend fun signIn(email: String, password: String) {
        // If the request throws, the error reaches the caller and nothing is saved.
        api.signIn(AuthRequestDTO(email, password)).apply {
            AuthSession2.saveToken(email, accessToken, refreshToken, tokenType, parseAccountId(this))
        }
    }

    suspend fun refresh() {
        // Read before the request so the user name carries over.
        val prevSession = AuthSession2.getCurrentToken()
        api.refreshToken().apply {
            AuthSession2.saveToken(prevSession.userName, accessToken, refreshToken, tokenType,
                parseAccountId(this@apply))
        }
    }

    fun clearSession() {
        SecureStorage.instance.putWithDefaults(SecureStorage.keyPrivacy, "")
        AuthSession2.tokenState.value = null
        SecureStorage.instance.putPermissions(null)
    }
}
