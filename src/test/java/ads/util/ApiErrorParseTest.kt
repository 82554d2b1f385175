/*
 * Checks MiscUtils.parseApiError: a JSON error body with a known code gets the status as text and
 * a localised message, an unknown code gets no message, and a non-JSON body or a null status gives
 * null.
 */
package ads.util

import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiErrorParseTest {

    @After
    fun stop() {
        TestContainer.release()
    }

    @Test
    fun aKnownCodeGetsItsMessageAnUnknownOneNoneAndABodyThatIsNoErrorGivesNull() {
        // Status 400 comes back as the string "400", and code 41 maps to the message asserted
        // below.
        val known = MiscUtils.parseApiError(400, """{"code":41,"message":"bad login"}""")!!
        assertEquals("400", known.httpStatus)
        assertEquals("Wrong e-mail or password.", known.localizedMessage)

        val unknown = MiscUtils.parseApiError(500, """{"code":99999,"message":"odd"}""")!!
        assertNull(unknown.localizedMessage)

        assertNull(MiscUtils.parseApiError(502, "<html>Bad gateway</html>"))
        assertNull(MiscUtils.parseApiError(null, """{"code":41}"""))
    }
}
