/*
 * Runs MainActivity to the home screen twice under Robolectric. The first start's permission
 * request is read from the shadow activity and answered with a denial through
 * onRequestPermissionsResult. The rationale's Cancel must then store true under declinedKey in the
 * settings store and close the rationale, and the second start must make no request. Ads are
 * switched off before each test and declinedKey is removed after it, so each test starts out
 * asking again.
 */
package app.ui2

import app.di.whileMainLooperRuns
import app.di.texts
import app.di.waitUntil
import ads.manager.AdsModule
import ads.preferences.AdPreferences
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.di.TestContainer
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import dilookup.KoinLookup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The scaffold's notification permission request (RequestNotificationPermission) off the splash. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope
    /**
     * Spelled out in full; it equals Manifest.permission.POST_NOTIFICATIONS.
     */
    private val permission = "android.permission.POST_NOTIFICATIONS"

    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() = scope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    @Suppress("UNCHECKED_CAST")
    private fun settings() = scope.get(DataStore::class, null) as DataStore<Preferences>

    @Before
    fun adsOff() {
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = false) } }
    }

    @After
    fun stopContainer() {
        whileMainLooperRuns {
            adPreferences().updateData { it.copy(adsEnabled = true) }
            settings().edit { it.remove(declinedKey) }
        }
        TestContainer.release()
    }

    /**
     * Matches TextView text only, depth-first, and returns null when the text is absent.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Builds and resumes a new MainActivity, waits for its home text, and returns the activity so
     * its shadow can be read.
     */
    private fun startAtHome(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        return activity
    }

    @Test
    fun aDeniedRequestShowsTheRationaleWhoseCancelStoresTheRefusalSoTheNextStartAsksNoMore() {
        BackendServer.launch()
        val activity = startAtHome()
        val root = activity.window.decorView
        waitUntil(root, "the system request") { shadowOf(activity).lastRequestedPermission != null }
        // The request must carry exactly one permission; single() fails on any other count.
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        // Robolectric records permission requests without answering them, so the denial is
        // delivered by hand.
        activity.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil(root, "the rationale") { texts(root).any { it.startsWith("Notifications show the state") } }
        var cancel = find(root, "Cancel")!!
        // Climbs from the Cancel text to the first ancestor that has a click listener.
        while (!cancel.hasOnClickListeners()) cancel = cancel.parent as View
        cancel.performClick()
        waitUntil(root, "the refusal stored") { runBlocking { settings().data.first()[declinedKey] } == true }
        waitUntil(root, "the rationale closed") { texts(root).none { it.startsWith("Notifications show the state") } }

        val next = startAtHome()
        // There is no event to wait for when a request is absent. The looper is therefore idled 50
        // times with 10 ms sleeps, about half a second, before asserting that none was made.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertNull(shadowOf(next).lastRequestedPermission)
    }
}
