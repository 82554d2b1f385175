/*
 * Hosts LoadingContent.Content in a bare ComponentActivity and drives it through one MutableState
 * of Loading. After each change it idles the main looper so Compose recomposes before the texts
 * are read. The steps must run in this order: the description first appears at progress 0.5 and
 * must still be there at 0.1, and a null state must leave no text at all.
 */
package app.lambda2

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.di.TestContainer
import app.di.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The splash's loading content: the init's status message, and the description from 45% on. */
@RunWith(RobolectricTestRunner::class)
class LoadingContentTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    @Test
    fun showsTheStatusAndKeepsTheDescriptionOnceProgressReachedHalfway() {
        // 0.2 is under the 45% mark, so only the status message shows.
        val state = mutableStateOf<Loading?>(Loading("Checking the connection", 0.2f))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LoadingContent.Content(state) }
        ShadowLooper.idleMainLooper()
        val root = activity.findViewById<View>(android.R.id.content)!!
        assertEquals(listOf("Checking the connection"), texts(root))

        state.value = Loading("Loading servers", 0.5f)
        ShadowLooper.idleMainLooper()
        assertTrue("Loading servers" in texts(root))
        assertTrue("Downloading stuff required to use VPN Pro" in texts(root))

        // Once shown, the description stays even when the progress goes back.
        state.value = Loading("Retrying", 0.1f)
        ShadowLooper.idleMainLooper()
        assertTrue("Downloading stuff required to use VPN Pro" in texts(root))

        // Null clears everything, including the description that was kept.
        state.value = null
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), texts(root))
    }
}
