/*
 * Composes SettingsScreen inside a Navigator and AppTheme on a plain ComponentActivity, with
 * BackendServer launched. The test first takes the device guid from DeviceGuidRepository. It finds
 * rows by their text in the view tree and clicks the nearest clickable ancestor. Picking Xray must
 * make DeviceManager.resolveVpnProtocol give ["xray"]. Clicking the version row must put the short
 * id on the clipboard.
 */
package settings

import app.di.whileMainLooperRuns
import ads.util.DeviceManager
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.country.DeviceGuidRepository
import app.di.TestContainer
import app.theme.AppTheme
import backend.BackendServer
import cafe.adriel.voyager.navigator.Navigator
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The settings screen as the navigator shows it, with the backend replacement's app settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenNavTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the given string.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs parents until a view with a click listener; if none has one, the cast eventually
     * fails on the root's parent.
     */
    private fun row(view: View): View = if (view.hasOnClickListeners()) view else row(view.parent as View)

    /**
     * Up to 2000 rounds of idling the main looper and sleeping 10 ms, about 20 seconds, before
     * failing with the label.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(2000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("Not reached: $what")
    }

    @Test
    fun theProtocolChoiceIsWhatTheNextConnectAsksForAndTheShortIdIsCopied() {
        BackendServer.launch()
        val guid = whileMainLooperRuns {
            // The guid must be non-null here, or !! throws before the screen is built.
            KoinLookup.koin().scopeRegistry.rootScope.get(DeviceGuidRepository::class, null).initDeviceGuid().guid!!
        }.toString()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme.Content { Navigator(SettingsScreen()) } }
        val root = activity.window.decorView
        // The protocol rows show once the app settings allow choosing one.
        waitUntil("the protocol choice") { find(root, "Xray") != null }

        row(find(root, "Xray")!!).performClick()
        // The stored protocol is written asynchronously, so this polls instead of asserting once.
        waitUntil("xray stored") { runBlocking { DeviceManager.resolveVpnProtocol() } == listOf("xray") }

        // Substring match, so the row is found even when its text holds more than the version.
        row(find(root, "Version 3.5.4 (255)")!!).performClick()
        ShadowLooper.idleMainLooper()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The short id is the part before the first dash, a dash, then the last eight characters:
        // "12345678-aaaa-bbbb-cccc-0123456789ab" gives "12345678-456789ab".
        assertEquals(guid.substringBefore("-") + "-" + guid.takeLast(8), clip.getItemAt(0).text.toString())
    }
}
