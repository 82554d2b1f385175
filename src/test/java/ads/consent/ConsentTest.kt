/*
 * Checks consent handling under Robolectric, where ConsentManager2 shows a form dialog whose
 * answer becomes a ConsentStatus, and ConsentStatusResolver derives a status from IAB TCF strings
 * kept in its shared preferences. The activity helper sets the default locale's country before
 * building an activity, which decides whether a form shows, and clears those preferences so an
 * earlier answer can't leak in. answerForm drains the main looper, presses the wanted button on
 * the latest dialog and drains again so the status callback runs. After each test the locale is
 * put back and the container released.
 */
package ads.consent

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import app.di.TestContainer
import dicontext.AppKoinContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    /**
     * Captured when the test instance is built, so reset can restore the locale that the helpers
     * change.
     */
    private val locale = Locale.getDefault()

    @After
    fun reset() {
        Locale.setDefault(locale)
        ConsentPrefs.clearPrefs()
        TestContainer.release()
    }

    private fun activity(country: String): Activity {
        // The language stays fixed and only the country changes between calls.
        Locale.setDefault(Locale("de", country))
        // The resolver's preferences are the app's default ones, shared with the form's.
        ConsentPrefs.clearPrefs()
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun answerForm(consent: Boolean) {
        ShadowLooper.idleMainLooper()
        // The cast fails at once if no dialog has been shown, so a missing form ends the test
        // here.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(if (consent) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun refusalIsNotConsentedAndClearsTheChoiceWhenAskedOutsideTheEuNoFormShows() {
        var status: ConsentStatus? = null
        val eu = activity("FR")
        val storage = AppKoinContext.koin!!.scopeRegistry.rootScope.get(androidx.datastore.core.DataStore::class, ads.manager.AdsModule.ADS_PREFERENCES)
        @Suppress("UNCHECKED_CAST")
        val manager = ConsentManager2(eu, true, storage as datastore.AppodealProviderService)
        manager.requestConsent(eu, false, "", true) { status = it }
        answerForm(consent = false)
        assertEquals(ConsentStatus.NotConsented, status)
        // The wrong choice is cleared, so the form asks again next time.
        assertNull(ConsentStatusResolver.sharedPrefs.getString("IABTCF_PurposeConsents", null))

        // Cleared so the last assert proves the second callback really ran.
        status = null
        val other = activity("US")
        // Forgets earlier dialogs, so getLatestAlertDialog returns null unless this request shows
        // a new one.
        ShadowAlertDialog.reset()
        manager.requestConsent(other, false, "", false) { status = it }
        ShadowLooper.idleMainLooper()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(ConsentStatus.Personalized, status)
    }

    @Test
    fun privacyOptionsAskAgainAndTheSecondAnswerDecides() {
        var status: ConsentStatus? = null
        val eu = activity("IT")
        val storage = AppKoinContext.koin!!.scopeRegistry.rootScope.get(androidx.datastore.core.DataStore::class, ads.manager.AdsModule.ADS_PREFERENCES)
        ConsentManager2(eu, true, storage as datastore.AppodealProviderService).requestConsent(eu, true, "", false) { status = it }
        answerForm(consent = true)
        // The privacy options form follows the consent form; its answer is the one resolved.
        assertNull(status)
        answerForm(consent = false)
        assertEquals(ConsentStatus.NotConsented, status)
    }

    @Test
    fun statusFollowsThePurposesAndTheGoodVendors() {
        val prefs = ConsentStatusResolver.sharedPrefs
        // Legitimate interests are all zeros, so only the consent string counts; commit writes
        // synchronously, so the resolver reads the new values at once.
        fun resolve(purposes: String, vendors: String, good: String): ConsentStatus {
            prefs.edit().putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_PurposeLegitimateInterests", "0000000000")
                .putString("IABTCF_VendorConsents", vendors).commit()
            return ConsentStatusResolver().resolveStatus(good, false)
        }
        // Purposes 2, 7, 9 and 10 need consent or legitimate interest; 1 alone is partial.
        assertEquals(ConsentStatus.Partial, resolve("1100001011", "111", "101"))
        assertEquals(ConsentStatus.Personalized, resolve("1111001011", "1011", "101"))
        assertEquals(ConsentStatus.NotConsented, resolve("1111000011", "111", "101"))
        // A bad vendor where the mask wants one, or a vendor string shorter than the mask.
        assertEquals(ConsentStatus.Unknown, resolve("1111001011", "001", "101"))
        assertEquals(ConsentStatus.Unknown, resolve("1111001011", "1", "101"))
    }

    @Test
    fun aPartialChoiceIsKeptAndAVendorMismatchIsClearedWhenAsked() {
        val prefs = ConsentStatusResolver.sharedPrefs
        fun resolve(vendors: String): ConsentStatus {
            prefs.edit().putString("IABTCF_PurposeConsents", "1100001011").putString("IABTCF_PurposeLegitimateInterests", "0000000000")
                .putString("IABTCF_VendorConsents", vendors).commit()
            // With true as the second argument, an Unknown result removes the stored purposes
            // while a Partial one keeps them, as the two pairs of asserts check.
            return ConsentStatusResolver().resolveStatus("101", true)
        }
        assertEquals(ConsentStatus.Partial, resolve("111"))
        assertEquals("1100001011", prefs.getString("IABTCF_PurposeConsents", null))
        assertEquals(ConsentStatus.Unknown, resolve("001"))
        assertNull(prefs.getString("IABTCF_PurposeConsents", null))
    }
}
