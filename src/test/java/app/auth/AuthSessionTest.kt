/*
 * Tests of token handling. parseAccountId reads the sub claim from the middle part of a
 * dot-separated token, and gives 0 for a token without one. After saveToken,
 * getAuthorizationHeader returns the type and the token joined by a space, until clearSession
 * resets it. AuthInterceptor retries an ACCOUNT_NOT_FOUND failure only once before the call fails.
 */
package app.auth

import android.util.Base64
import app.di.TestContainer
import org.junit.After
import ads.util.ApiError
import ads.util.ApiErrorCode
import exceptions.ApiException
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthSessionTest {

    @After
    fun stop() {
        TestContainer.release()
    }

    @Test
    fun aSignedInUserIsSentUntilTheSessionIsClearedAndItsIdComesFromTheToken() {
        // NO_WRAP keeps the encoded payload free of line breaks inside the token.
        val payload = Base64.encodeToString("""{"sub":"42"}""".toByteArray(), Base64.NO_WRAP)
        val signIn = AuthResponseDTO("head.$payload.sig", "refresh-1", "Bearer")
        assertEquals(42L, AuthManager.parseAccountId(signIn))
        // "opaque" has no dots, so there is no payload to read and the id falls back to 0.
        assertEquals(0L, AuthManager.parseAccountId(AuthResponseDTO("opaque", "r", "Bearer")))

        AuthSession2.saveToken("user@test", "abc", "refresh-1", "Bearer", AuthManager.parseAccountId(signIn))
        assertEquals("Bearer abc", AuthSession2.getAuthorizationHeader())
        assertEquals(42L, AuthSession2.getCurrentToken().id)

        AuthManager.clearSession()
        assertEquals("tonT ton", AuthSession2.getAuthorizationHeader())
    }

    @Test
    fun aTokenWhosePayloadUsesTheUrlSafeAlphabetGivesItsAccountId() {
        // {"sub":"7","n":"~~~"} in base64url without padding: it holds a '-'
        assertEquals(7L, AuthManager.parseAccountId(AuthResponseDTO("head.eyJzdWIiOiI3IiwibiI6In5-fiJ9.sig", "r", "Bearer")))
    }

    @Test
    fun anAccountThatStaysNotFoundFailsTheCallAfterOneRetry() {
        var attempts = 0
        // Interceptors run in the order they are added. AuthInterceptor wraps the fake one, so
        // each attempt it makes reaches the fake and increments attempts.
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor)
            .addInterceptor { chain ->
                // Answers after five attempts so that an unbounded retry ends too
                if (++attempts < 5) throw ApiException(ApiError("not found", ApiErrorCode.ACCOUNT_NOT_FOUND.code))
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }
            .build()
        // The loopback address is never contacted, because the fake interceptor answers or throws
        // without proceeding down the chain.
        val call = client.newCall(Request.Builder().url("http://127.0.0.1:1/api/v2/servers").build())
        assertThrows(ApiException::class.java) { call.execute() }
        // Two attempts means the first call plus one retry, and the exception from the second
        // attempt fails the call.
        assertEquals(2, attempts)
    }
}
