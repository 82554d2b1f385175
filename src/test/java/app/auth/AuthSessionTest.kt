package app.auth

import android.util.Base64
import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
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
        val payload = Base64.encodeToString("""{"sub":"42"}""".toByteArray(), Base64.NO_WRAP)
        val signIn = AuthResponseDTO("head.$payload.sig", "refresh-1", "Bearer")
        assertEquals(42L, AuthManager.parseAccountId(signIn))
        assertEquals(0L, AuthManager.parseAccountId(AuthResponseDTO("opaque", "r", "Bearer")))

        AuthSession2.saveToken("user@test", "abc", "refresh-1", "Bearer", AuthManager.parseAccountId(signIn))
        assertEquals("Bearer abc", AuthSession2.getAuthorizationHeader())
        assertEquals(42L, AuthSession2.getCurrentToken().id)

        AuthManager.clearSession()
        assertEquals("tonT ton", AuthSession2.getAuthorizationHeader())
    }
}
