/*
 * Calls the link openers directly with the application context, a parser from String to Uri and a
 * factory that builds an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK. It then reads what
 * Robolectric recorded as started activities. Each started intent is taken off the recorder one at
 * a time, so each check must follow its call in order. The second test shows which inputs make the
 * openers fail with StopFailure, StartFailure or UnknownFailure without starting anything.
 */
package app.links

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.di.TestContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ra.b3_2
import ra.h2_2
import ra.z3_2

@RunWith(RobolectricTestRunner::class)
class LinkOpenersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The untyped Function1 fits the parameters that the openers are given; the casts throw for
     * anything but a String and a Uri.
     */
    private val toUri: Function1<Any?, Any?> = { Uri.parse(it as String) }
    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
     * context, not from an activity.
     */
    private val view: Function1<Any?, Any?> = { Intent(Intent.ACTION_VIEW, it as Uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * Pops the oldest recorded start, or returns null when none is left; each call consumes one
     * start.
     */
    private fun nextStarted(): Intent? = shadowOf(context).nextStartedActivity

    @Test
    fun openersStartTheViewIntentOfTheirLink() = runBlocking {
        val opened = ArrayList<Any?>()
        // The embedded opener takes a URL callback, here recording the URL, and an intent builder
        // that parses the URL and then wraps it.
        val embedded = openInEmbeddedBrowser(
            b3_2("https://example.org/a", z3_2.CLICK_PREFERENCE_EMBEDDED), context,
            { url -> opened.add(url) }, { url -> view(toUri(url)) }, Dispatchers.IO,
        )
        assertEquals(h2_2("openInEmbeddedBrowser"), embedded.getOrThrow())
        assertEquals(listOf("https://example.org/a"), opened)
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/a", it.dataString)
        }

        val native = openInNativeBrowser(b3_2("https://example.org/b", z3_2.CLICK_PREFERENCE_NATIVE), context, toUri, view, Dispatchers.IO)
        assertEquals(h2_2("openInNativeBrowser"), native.getOrThrow())
        assertEquals("https://example.org/b", nextStarted()!!.dataString)

        // The predicate decides which links count as deep links; here only those starting with
        // market: do.
        val deepLink = openDeepLink(b3_2("market://details?id=x", z3_2.CLICK_PREFERENCE_NATIVE), context, { it.startsWith("market:") }, toUri, view, Dispatchers.IO)
        assertEquals(h2_2("openDeepLink"), deepLink.getOrThrow())
        assertEquals("market://details?id=x", nextStarted()!!.dataString)
    }

    @Test
    fun refusedLinksFailWithoutStartingAnything() = runBlocking {
        // The native opener refuses a link that carries the embedded preference.
        val wrongPreference = openInNativeBrowser(b3_2("https://example.org", z3_2.CLICK_PREFERENCE_EMBEDDED), context, toUri, view, Dispatchers.IO)
        assertTrue(wrongPreference.exceptionOrNull() is StopFailure)
        // A predicate that matches nothing makes the deep link opener refuse the link.
        val unmatched = openDeepLink(b3_2("https://example.org", z3_2.CLICK_PREFERENCE_NATIVE), context, { false }, toUri, view, Dispatchers.IO)
        assertTrue(unmatched.exceptionOrNull() is StartFailure)
        // openUnsecureLink refuses an https link; only the http one below is opened.
        val secure = openUnsecureLink(b3_2("https://example.org", z3_2.CLICK_PREFERENCE_NATIVE), context, toUri, view, Dispatchers.IO)
        assertTrue(secure.exceptionOrNull() is UnknownFailure)
        // None of the three refusals recorded a start.
        assertNull(nextStarted())

        val plain = openUnsecureLink(b3_2("http://example.org", z3_2.CLICK_PREFERENCE_NATIVE), context, toUri, view, Dispatchers.IO)
        assertEquals(h2_2("openUnsecureLink"), plain.getOrThrow())
        assertEquals("http://example.org", nextStarted()!!.dataString)
    }
}
