/*
 * Shows the settings screen inside a Voyager Navigator in a plain activity, with a local backend
 * running. The test finds the license agreement row by its text and clicks it. It then checks the
 * about screen's texts, including the current year. Finally it checks that the privacy policy
 * entry starts an ACTION_VIEW intent for LicenseAgreementScreen.PRIVACY_POLICY_URL. The device
 * guid is set up before the screen is built.
 */
package app.ads.ui

import app.di.whileMainLooperRuns
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.country.DeviceGuidRepository
import app.di.TestContainer
import app.di.texts
import app.di.waitUntil
import app.theme.AppTheme
import backend.BackendServer
import cafe.adriel.voyager.navigator.Navigator
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsScreen
import java.util.Calendar

/** The settings' license agreement row opens the about / privacy policy screen. */
@RunWith(RobolectricTestRunner::class)
class LicenseAgreementScreenTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. Returns null when
     * no view matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs from the text to the nearest ancestor with a click listener, so the click lands on
     * the element that handles it. If no ancestor has a listener, the cast fails once the parent
     * is not a View.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Test
    fun theLicenseRowShowsTheLegalTextAndItsLinksOpenInTheBrowser() {
        BackendServer.launch()
        whileMainLooperRuns { KoinLookup.koin().scopeRegistry.rootScope.get(DeviceGuidRepository::class, null).initDeviceGuid() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme.Content { Navigator(SettingsScreen()) } }
        val root = activity.window.decorView
        waitUntil(root, "the license row") { find(root, "License agreement") != null }

        clickable(find(root, "License agreement")!!).performClick()
        waitUntil(root, "the about screen") { find(root, "About") != null }
        val shown = texts(root)
        // The whole list of shown texts is the failure message, so a miss prints everything on
        // screen.
        assertTrue(shown.toString(), shown.contains("VPN v1.0"))
        // The year is read at run time, so the check holds in any year.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertTrue(shown.toString(), shown.any { it.startsWith("VPN is made by") && it.contains(year) })

        clickable(find(root, "Privacy policy")!!).performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured inside the
        // wait. A second call would not return it again.
        waitUntil(root, "the policy link") { shadowOf(activity.application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(LicenseAgreementScreen.PRIVACY_POLICY_URL, opened!!.dataString)
    }
}
