/*
 * Opens screens of the older UI as fragments in a plain AppCompatActivity and checks the texts,
 * buttons, dialogs and action bar they show. texts walks a view tree collecting TextView texts,
 * and waitFor polls with the main looper idled. Two tests run against BackendServer, with Config
 * pointed at its URL: the country chooser lists the countries it serves, and the login form
 * registers an account and then signs in with it.
 */
package com.cytabex.vpntube.ui.fragment

import app.di.TestContainer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cytabex.vpntube.Config
import com.cytabex.vpntube.R
import com.cytabex.vpntube.a0.w.ServerInfo
import com.cytabex.vpntube.data.session.AuthSession
import com.cytabex.vpntube.ui.fragment.subscriptions.SubscriptionPlanListFragment
import dicontext.AppKoinContext
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older version's screens, each opened in a FragmentActivity. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    private fun <T : Fragment> open(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before returning, so its view exists; idling the looper
        // then runs the work the fragment posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "screen").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Collects texts depth-first in child order; Button and EditText count as TextView, and hidden
     * views and empty texts are kept.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 5 seconds, idling the main looper every 10 ms, and asserts the condition
     * once more at the end.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun screensShowTheirViews() {
        assertTrue(texts(open(FeedBackFragment()).view!!).contains("Tell us what you think of the app."))
        val splash = open(SplashFragment.newInstance()).view!!
        assertTrue(splash.requireViewById<TextView>(R.id.splash_status_text).isShown)

        val main = open(MainFragment.newInstance(null)).view!!
        assertEquals("Connect", main.requireViewById<Button>(R.id.btn_main_connect_button).text.toString())
        assertEquals("Not connected", main.requireViewById<TextView>(R.id.text_country).text.toString())
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.cont_content).visibility)

        val settings = texts(open(SettingsFragment()).view!!)
        assertTrue(settings.any { it.startsWith("Version 2.6.6 (104)") })
        assertTrue(settings.contains("No new updates"))
        assertFalse(settings.contains("Update from the store"))

        val host = open(FeedBackFragment())
        val us = ServerInfo().apply { countryCode = "us" }
        val unknown = ServerInfo().apply { countryCode = "zz" }
        // Of the two servers, only the us one adds a non-empty text to the dialog; the zz one adds
        // none.
        ChooseServerFragment.newInstance(arrayListOf(us, unknown)).show(host.fragmentManager!!, "servers")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Choose a country", "United States"), texts(dialog.window!!.decorView).filter { it.isNotEmpty() })

        GoToNetSettingsDialogFragment().show(host.fragmentManager!!, "net")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The network can't be reached.",
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
    }

    @Test
    fun settingsKeepsItsUpArrowAndTitleAfterTheAppComesBack() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment(), "screen").commitNow()
        // The activity goes through a full trip to the background and back before the action bar
        // is read.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.actionBar!!
        // The title is the action bar title and the settings string joined by one space.
        assertEquals(activity.getString(R.string.action_bar_title) + " " + activity.getString(R.string.settings), bar.title.toString())
        assertTrue(bar.displayOptions and android.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun countryChooserListsTheServedCountries() {
        Config.setBackendUrl(BackendServer.launch().baseUrl)
        open(MainFragment.newInstance(null)).view!!.requireViewById<View>(R.id.btn_country).performClick()
        // Returns the non-empty texts of the first shown dialog that includes the chooser title,
        // or null while none does.
        val chooser = { ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView).filter { it.isNotEmpty() } }.find { "Choose a country" in it } }
        waitFor { chooser() != null }
        assertEquals(listOf("Choose a country", "United States", "Germany", "Netherlands", "Japan"), chooser())
    }

    @Test
    fun subscriptionPlansShowAsNotBought() {
        val view = open(SubscriptionPlanListFragment()).view!!
        val plans = texts(view.requireViewById<View>(R.id.recycler_view))
        // Each plan in the recycler shows as one text: its product id, then not bought.
        assertEquals(listOf("vpn_subscription_month: not bought", "vpn_subscription_year: not bought"), plans)
    }

    @Test
    fun loginFormChecksItsFieldsAndSignsIn() {
        val view = open(LoginOrRegisterFragment()).view!!
        val email = view.requireViewById<EditText>(R.id.email)
        val password = view.requireViewById<EditText>(R.id.password)
        val submit = view.requireViewById<Button>(R.id.email_sign_in_button)

        password.setText("secret1")
        // An email is required, so the button stays disabled with only a password.
        assertFalse(submit.isEnabled)
        // performClick runs the click listener even on a disabled button, so the form still
        // reports the empty email.
        submit.performClick()
        assertEquals("This field is required", email.error.toString())

        email.setText("user@example.com")
        password.setText("abc")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // abc is too short while secret1 later passes, so the minimum length lies between 4 and 7
        // characters.
        assertEquals("This password is too short", password.error.toString())

        // Against the backend replacement: register the account, then sign in with it.
        val server = BackendServer.launch()
        Config.setBackendUrl(server.baseUrl)
        // Switches the form to sign-up, where the confirm password field is filled in.
        view.requireViewById<Button>(R.id.btn_go_to_signin_or_signup).performClick()
        password.setText("secret1")
        view.requireViewById<EditText>(R.id.confirm_password).setText("secret1")
        submit.performClick()
        // The account counts as registered once the replacement server holds this email with this
        // password.
        waitFor { server.accounts["user@example.com"] == "secret1" }
        waitFor { ShadowToast.getTextOfLatestToast() == "Your account is created. Please confirm your e-mail." }
        // Submitting the same sign-up again is refused as taken.
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "This e-mail is already taken" }
        // Back to sign-in: the same submit button now signs in.
        view.requireViewById<Button>(R.id.btn_go_to_signin_or_signup).performClick()
        submit.performClick()
        // A non-empty access token in AuthSession marks the sign-in as done.
        waitFor { !AuthSession.getInstance().accessToken.isNullOrEmpty() }
        assertEquals("Bearer", AuthSession.getInstance().tokenType)
        assertEquals("user@example.com", Config.getEmail())
    }
}
