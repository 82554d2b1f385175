/*
 * Adds an Authorization header to each outgoing request and handles API errors thrown while the
 * chain proceeds. Paths in publicPaths are sent unchanged. The refresh-token path carries the
 * current session's refresh token. Every other path carries the access token from AuthSession2. An
 * account-not-found error clears the session through AuthManager and sends the request once more,
 * while a wrong-credentials error clears the session and is rethrown.
 */
package app.auth

import app.logging.Logger2
import exceptions.ApiException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ads.util.ApiErrorCode

object AuthInterceptor : Interceptor {

    private val logger: Logger2 by lazy { Logger2 }

    /**
     * SignInAuthenticator also reads this list, so these paths are never re-authenticated there
     * either.
     */
    val publicPaths = arrayOf(
        "/api/v2/auth/sign-in",
        "/api/v2/auth/sign-up",
        "/api/v2/auth/confirm-account",
        "/api/v2/auth/resend-confirm-email",
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val originUrlPath = originalRequest.url.encodedPath
        logger.verbose("Authorization caller: $originUrlPath")

        // This allows only one retry: a second account-not-found error on the rebuilt request is
        // rethrown.
        var retried = false
        while (true) {
            val request = when {
                publicPaths.contains(originUrlPath) -> originalRequest
                originUrlPath == "/api/v2/auth/refresh-token" -> {
                    val refreshToken = AuthSession2.getCurrentToken(); originalRequest.withAuthHeader(
                    "${refreshToken.tokenType} ${refreshToken.refreshToken}"
                )
                }

                else -> originalRequest.withAuthHeader(
                    AuthSession2.getAuthorizationHeader()
                )
            }

            return try {
                chain.proceed(request)
            } catch (e: ApiException) {
                when (e.error.code) {
                    ApiErrorCode.ACCOUNT_NOT_FOUND.code -> {
                        if (retried) throw e
                        AuthManager.clearSession()
                        retried = true
                        continue
                    }

                    ApiErrorCode.WRONG_EMAIL_OR_PASSWORD.code -> {
                        AuthManager.clearSession()
                        throw e
                    }

                    else -> throw e
                }
            }
        }
    }

    /**
     * A null header value leaves the copy without any Authorization header.
     */
    fun Request.withAuthHeader(authHeaderValue: String?) =
        newBuilder()
            .apply { authHeaderValue?.let { addHeader("Authorization", it) } }
            .build()
}
