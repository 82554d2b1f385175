/*
 * Answers OkHttp authentication challenges with a retried request carrying a fresh Authorization
 * header, or with null to give up. Public and refresh-token paths are never retried. If the failed
 * request carried the current header, it signs in again and retries with the new header. Stored
 * credentials are used for that sign-in, or the built-in account when none are stored. Otherwise
 * the session already changed since the request was sent, so the request is retried with the
 * current header.
 */
package app.auth

import app.logging.Logger2
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.nullable
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ads.storage.SecureStorage
import codec.StringCodec

class SignInAuthenticator : Authenticator {

    private var signInService: AuthApi? = null

    override fun authenticate(route: Route?, response: Response): Request? {

        val path = response.request.url.encodedPath

        if (AuthInterceptor.publicPaths.contains(path) || path == "/api/v2/auth/refresh-token") { return null }
        logger.verbose("Authenticate [code:${response.code}]: $path")
        // The class-wide lock lets only one thread compare and refresh at a time. Threads waiting
        // behind a sign-in then see a changed header and retry without signing in again.
        synchronized(SignInAuthenticator::class.java) {
            val accessToken = response.request.header("Authorization")?.trim()

            val newToken = AuthSession2.getAuthorizationHeader().trim()
            return if (newToken == accessToken) {
                logger.debug { "Authentication requested by request path: $path" }
                fetchNewToken(response)
            } else {
                response.request.newBuilder()
                    .header("Authorization", newToken)
                    .build()
            }
        }
    }

    private fun fetchNewToken(response: Response): Request? {
        // This blocks the calling OkHttp thread until sign-in finishes. Any exception yields null,
        // so OkHttp stops retrying and returns the challenge response.
        return runBlocking(Dispatchers.Default) {
            runCatching {
                signIn()
                response.request.newBuilder()
                    .header("Authorization", AuthSession2.getAuthorizationHeader())
                    .build()
            }.getOrNull()
        }
    }

    suspend fun signIn() {
        val storage = SecureStorage.instance
        val savedCredentials = storage.readValue(SecureStorage.keyPrivacy, "", true)
        val storedCredentials = if (!savedCredentials.isNullOrBlank()) {
            Json.decodeFromString(Credentials.serializer().nullable, savedCredentials)
        } else {
            null
        }
        // If nothing is stored, or the stored value decodes to null, the built-in account's
        // credentials are used.
        val credentials = storedCredentials ?: Credentials(
            StringCodec.Android.decode("BZdq+hHDmU4gGjQaRWnnZZxZHjma0U+DtHnFqdPAm7kPZda+rij252kSfxZR98Xd"),
            StringCodec.Android.decode("jzItLZwOaj3YyYVQWnCXvCh6StdOtmMQPrhGtJ+qhOE+yHHYUQc+43v48b9vLbQe")
        )
        AuthManager.signIn(credentials.userName, credentials.password)
        logger.debug { "User sign-in success: ${credentials.userName}" }
    }

    companion object {
        private val logger: Logger2 by lazy { Logger2 }
    }
}
